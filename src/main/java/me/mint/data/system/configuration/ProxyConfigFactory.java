/*
 * Produces a Preference<String> for Dagger by calling
 * SystemConfigurationModule.provideInstagramGifUrl with the RxSharedPreferences from its provider,
 * throwing NullPointerException if that call yields null.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Single-string factory with no caching: every get() resolves RxSharedPreferences and calls the module again.
 */
public final class ProxyConfigFactory implements Factory<Preference<String>> {
  private final SystemConfigurationModule module;

  private final Provider<RxSharedPreferences> dependencyProvider;

  public ProxyConfigFactory(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    // The asserts run only with assertions enabled; in a normal run null arguments are accepted
    // and surface as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Preference<String> get() {
    return provideProxyConfig();
  }

  public static Factory<Preference<String>> create(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    return new ProxyConfigFactory(module, dependencyProvider);
  }

  public Preference<String> provideProxyConfig() {
    Preference<String> result = module.provideInstagramGifUrl(dependencyProvider.get());
    // Turns a null module result into a failure at provision time instead of handing null to an
    // injected field.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

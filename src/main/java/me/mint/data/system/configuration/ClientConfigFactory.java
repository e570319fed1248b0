/*
 * Supplies a Preference<String> binding by passing the provided RxSharedPreferences to
 * SystemConfigurationModule.providePrivacyUrl; get() and provideClientConfig return the same
 * result, and a null from the module becomes a NullPointerException.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Nothing is stored here, so each get() resolves RxSharedPreferences again and calls the module again.
 */
public final class ClientConfigFactory implements Factory<Preference<String>> {
  private final SystemConfigurationModule module;

  private final Provider<RxSharedPreferences> dependencyProvider;

  public ClientConfigFactory(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    // These checks are active only with assertions enabled; otherwise null arguments pass through
    // and fail on the first get().
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Preference<String> get() {
    return provideClientConfig();
  }

  public static Factory<Preference<String>> create(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    return new ClientConfigFactory(module, dependencyProvider);
  }

  public Preference<String> provideClientConfig() {
    Preference<String> result = module.providePrivacyUrl(dependencyProvider.get());
    // Keeps null out of the dependency graph for this non-nullable binding.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

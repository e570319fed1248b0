/*
 * Provides a Preference<String> by passing the RxSharedPreferences from its provider to
 * SystemConfigurationModule.provideUnlockAdmirersGifUrl; create and the constructor build the same
 * kind of instance, and get() simply forwards to provideServerConfig.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for a single Preference<String> binding. It stores no result, so every get() asks the
 * module again.
 */
public final class ServerConfigFactory implements Factory<Preference<String>> {
  private final SystemConfigurationModule module;

  private final Provider<RxSharedPreferences> dependencyProvider;

  public ServerConfigFactory(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    // Java asserts are checked only when assertions are enabled; otherwise a null is stored and
    // fails later inside provideServerConfig.
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Preference<String> get() {
    return provideServerConfig();
  }

  public static Factory<Preference<String>> create(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    return new ServerConfigFactory(module, dependencyProvider);
  }

  public Preference<String> provideServerConfig() {
    Preference<String> result = module.provideUnlockAdmirersGifUrl(dependencyProvider.get());
    // A null from the module throws here, so get() never returns null to its caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

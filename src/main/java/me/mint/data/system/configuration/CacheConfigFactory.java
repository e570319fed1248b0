/*
 * Provides a Preference<String> to Dagger from SystemConfigurationModule.provideSystemChatUserId,
 * feeding it the RxSharedPreferences fetched from the provider on every get(). Nothing is cached,
 * and a null module result raises NullPointerException instead of being returned.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheConfigFactory implements Factory<Preference<String>> {
  private final SystemConfigurationModule module;

  private final Provider<RxSharedPreferences> dependencyProvider;

  public CacheConfigFactory(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    // With assertions disabled these checks do nothing, and a null argument is stored as is.
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Preference<String> get() {
    return provideCacheConfig();
  }

  public static Factory<Preference<String>> create(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    return new CacheConfigFactory(module, dependencyProvider);
  }

  public Preference<String> provideCacheConfig() {
    // The provider is resolved first, so if it throws, the module method is never called.
    Preference<String> result = module.provideSystemChatUserId(dependencyProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

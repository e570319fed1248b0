package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Apart from its two final references it holds no state, so one instance can serve any number of
 * get() calls.
 */
public final class CacheConfigFactory implements Factory<g_2<String>> {
  private final SystemConfigurationModule module;

  private final Provider<h_2> dependencyProvider;

  public CacheConfigFactory(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public g_2<String> get() {
    return provideCacheConfig();
  }

  public static Factory<g_2<String>> create(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    return new CacheConfigFactory(module, dependencyProvider);
  }

  public g_2<String> provideCacheConfig() {
    g_2<String> result = module.provideSystemChatUserId(dependencyProvider.get());
    // A null module result becomes a NullPointerException rather than being passed on.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

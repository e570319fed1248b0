package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Single-string factory with no caching: every get() resolves h_2 and calls the module again.
 */
public final class ProxyConfigFactory implements Factory<g_2<String>> {
  private final SystemConfigurationModule module;

  private final Provider<h_2> dependencyProvider;

  public ProxyConfigFactory(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public g_2<String> get() {
    return provideProxyConfig();
  }

  public static Factory<g_2<String>> create(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    return new ProxyConfigFactory(module, dependencyProvider);
  }

  public g_2<String> provideProxyConfig() {
    g_2<String> result = module.provideInstagramGifUrl(dependencyProvider.get());
    if (result == null) {
      // A null result becomes an exception here, so the binding never yields null.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

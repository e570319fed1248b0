package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves h_2 first, then calls the module, and keeps nothing afterwards.
 */
public final class AuthConfigFactory implements Factory<g_2<String>> {
  private final SystemConfigurationModule module;

  private final Provider<h_2> dependencyProvider;

  public AuthConfigFactory(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public g_2<String> get() {
    return provideAuthConfig();
  }

  public static Factory<g_2<String>> create(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    return new AuthConfigFactory(module, dependencyProvider);
  }

  public g_2<String> provideAuthConfig() {
    g_2<String> result = module.provideFeedbackUrl(dependencyProvider.get());
    // The binding is non-nullable, so a null result is turned into an exception right away.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

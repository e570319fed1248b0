package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() fetches h_2 first and then hands it to the module. An exception from the h_2 provider
 * stops the call before the module runs.
 */
public final class ApiConfigFactory implements Factory<g_2<String>> {
  private final SystemConfigurationModule module;

  private final Provider<h_2> dependencyProvider;

  public ApiConfigFactory(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public g_2<String> get() {
    return provideApiConfig();
  }

  public static Factory<g_2<String>> create(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    return new ApiConfigFactory(module, dependencyProvider);
  }

  public g_2<String> provideApiConfig() {
    g_2<String> result = module.provideSendPhotoGifUrl(dependencyProvider.get());
    // The binding is non-nullable, so a null result becomes an immediate exception.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

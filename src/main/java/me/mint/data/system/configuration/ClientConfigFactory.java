package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Nothing is stored here, so each get() resolves h_2 again and calls the module again.
 */
public final class ClientConfigFactory implements Factory<g_2<String>> {
  private final SystemConfigurationModule module;

  private final Provider<h_2> dependencyProvider;

  public ClientConfigFactory(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    // These checks run only when assertions are enabled; without them a null reaches get() and
    // throws there.
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public g_2<String> get() {
    return provideClientConfig();
  }

  public static Factory<g_2<String>> create(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    return new ClientConfigFactory(module, dependencyProvider);
  }

  public g_2<String> provideClientConfig() {
    g_2<String> result = module.providePrivacyUrl(dependencyProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

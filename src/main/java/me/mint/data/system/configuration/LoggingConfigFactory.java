package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Same shape as the other single-string factories; only the module method it calls differs.
 */
public final class LoggingConfigFactory implements Factory<g_2<String>> {
  private final SystemConfigurationModule module;

  private final Provider<h_2> dependencyProvider;

  public LoggingConfigFactory(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public g_2<String> get() {
    return provideLoggingConfig();
  }

  public static Factory<g_2<String>> create(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    return new LoggingConfigFactory(module, dependencyProvider);
  }

  /**
   * The value is recomputed on every call.
   */
  public g_2<String> provideLoggingConfig() {
    g_2<String> result = module.provideTermsUrl(dependencyProvider.get());
    // Rejecting null keeps the non-@Nullable contract of the provides method.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

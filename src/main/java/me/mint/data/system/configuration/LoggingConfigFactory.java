/*
 * Provides a Preference<String> by delegating to SystemConfigurationModule.provideTermsUrl with
 * the RxSharedPreferences from its provider. Each get() repeats that call without caching, and a
 * null result throws NullPointerException.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoggingConfigFactory implements Factory<Preference<String>> {
  private final SystemConfigurationModule module;

  private final Provider<RxSharedPreferences> dependencyProvider;

  public LoggingConfigFactory(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    // Assertions are off by default in Java, so these lines do not stop a null argument in a
    // normal run.
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Preference<String> get() {
    return provideLoggingConfig();
  }

  public static Factory<Preference<String>> create(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    return new LoggingConfigFactory(module, dependencyProvider);
  }

  public Preference<String> provideLoggingConfig() {
    Preference<String> result = module.provideTermsUrl(dependencyProvider.get());
    // Rejects null so consumers can rely on a non-null value.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

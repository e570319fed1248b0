/*
 * Supplies a Preference<String> binding by calling SystemConfigurationModule.provideFeedbackUrl
 * with the RxSharedPreferences from its provider, and fails with NullPointerException on a null
 * result.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves RxSharedPreferences first, then calls the module, and keeps nothing afterwards.
 */
public final class AuthConfigFactory implements Factory<Preference<String>> {
  private final SystemConfigurationModule module;

  private final Provider<RxSharedPreferences> dependencyProvider;

  public AuthConfigFactory(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    // Java asserts are skipped unless assertions are enabled, so in a normal run a null module or
    // provider is accepted here and only fails when provideAuthConfig dereferences it.
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Preference<String> get() {
    return provideAuthConfig();
  }

  public static Factory<Preference<String>> create(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    return new AuthConfigFactory(module, dependencyProvider);
  }

  public Preference<String> provideAuthConfig() {
    Preference<String> result = module.provideFeedbackUrl(dependencyProvider.get());
    // This check means get() can never hand null to a caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

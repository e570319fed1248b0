/*
 * Supplies a Preference<String> binding by calling
 * SystemConfigurationModule.provideSystemChatGetPremiumGifUrl with the RxSharedPreferences from
 * its provider; get() forwards to provideUploadConfig, and a null result raises
 * NullPointerException.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * No caching: every get() returns whatever the module produces for the current RxSharedPreferences value.
 */
public final class UploadConfigFactory implements Factory<Preference<String>> {
  private final SystemConfigurationModule module;

  private final Provider<RxSharedPreferences> dependencyProvider;

  public UploadConfigFactory(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    // These asserts are skipped unless assertions are enabled, so null arguments can be stored and
    // only fail when provideUploadConfig dereferences them.
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Preference<String> get() {
    return provideUploadConfig();
  }

  public static Factory<Preference<String>> create(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    return new UploadConfigFactory(module, dependencyProvider);
  }

  public Preference<String> provideUploadConfig() {
    Preference<String> result =
        module.provideSystemChatGetPremiumGifUrl(dependencyProvider.get());
    // Stops a null from the module reaching whoever injects this binding.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

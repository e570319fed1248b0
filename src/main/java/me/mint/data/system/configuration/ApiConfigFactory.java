/*
 * Supplies a Preference<String> to Dagger by passing the RxSharedPreferences from its provider to
 * SystemConfigurationModule.provideSendPhotoGifUrl and rejecting a null result with a
 * NullPointerException.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() fetches RxSharedPreferences first and then hands it to the module. An exception from the RxSharedPreferences provider
 * stops the call before the module runs.
 */
public final class ApiConfigFactory implements Factory<Preference<String>> {
  private final SystemConfigurationModule module;

  private final Provider<RxSharedPreferences> dependencyProvider;

  public ApiConfigFactory(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and surfaces later as a NullPointerException inside provideApiConfig.
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Preference<String> get() {
    return provideApiConfig();
  }

  public static Factory<Preference<String>> create(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    return new ApiConfigFactory(module, dependencyProvider);
  }

  public Preference<String> provideApiConfig() {
    Preference<String> result = module.provideSendPhotoGifUrl(dependencyProvider.get());
    // Enforces the non-null contract of the binding, so a consumer never receives null from get().
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

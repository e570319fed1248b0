/*
 * Provides a Preference<String> by giving the RxSharedPreferences from its provider to
 * SystemConfigurationModule.provideSpotifyGifUrl, and throws NullPointerException rather than
 * return null; get() forwards straight to provideTrackingConfig.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Unscoped factory: each get() fetches a fresh RxSharedPreferences and produces a new module result.
 */
public final class TrackingConfigFactory implements Factory<Preference<String>> {
  private final SystemConfigurationModule module;

  private final Provider<RxSharedPreferences> dependencyProvider;

  public TrackingConfigFactory(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    // Active only when assertions are enabled; otherwise a null argument is accepted and fails on
    // the first get().
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Preference<String> get() {
    return provideTrackingConfig();
  }

  public static Factory<Preference<String>> create(SystemConfigurationModule module,
      Provider<RxSharedPreferences> dependencyProvider) {
    return new TrackingConfigFactory(module, dependencyProvider);
  }

  public Preference<String> provideTrackingConfig() {
    // The provider is resolved before the module runs, so an exception there prevents the module
    // call.
    Preference<String> result = module.provideSpotifyGifUrl(dependencyProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

package me.mint.data.system.configuration;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Unscoped factory: each get() fetches a fresh h_2 and produces a new module result.
 */
public final class TrackingConfigFactory implements Factory<g_2<String>> {
  private final SystemConfigurationModule module;

  private final Provider<h_2> dependencyProvider;

  /**
   * The asserts only fire with assertions enabled; otherwise a null argument is stored and fails
   * on first get().
   */
  public TrackingConfigFactory(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    assert module != null;
    this.module = module;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public g_2<String> get() {
    return provideTrackingConfig();
  }

  public static Factory<g_2<String>> create(SystemConfigurationModule module,
      Provider<h_2> dependencyProvider) {
    return new TrackingConfigFactory(module, dependencyProvider);
  }

  public g_2<String> provideTrackingConfig() {
    g_2<String> result = module.provideSpotifyGifUrl(dependencyProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}

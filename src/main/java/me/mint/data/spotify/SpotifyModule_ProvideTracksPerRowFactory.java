/*
 * Dagger factory for the profile grid cell width. Each get pulls the Application and Resources
 * from its providers and calls SpotifyModule.provideTracksPerRow, which returns a pixel width
 * wrapped in an ObservableValue.
 */
package me.mint.data.spotify;

import android.app.Application;
import android.content.res.Resources;

import me.mint.ObservableValue;

public final class SpotifyModule_ProvideTracksPerRowFactory implements dagger.internal.Factory<ObservableValue<Integer>> {
  /**
   * This is always true, so none of the constructor's null checks run.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final SpotifyModule module;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<Resources> resourcesProvider;

  public SpotifyModule_ProvideTracksPerRowFactory(
      SpotifyModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
    if (!assertionsOff && resourcesProvider == null) {
      throw new AssertionError();
    }
    this.resourcesProvider = resourcesProvider;
  }

  public static dagger.internal.Factory<ObservableValue<Integer>> create(
      SpotifyModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new SpotifyModule_ProvideTracksPerRowFactory(module, applicationProvider, resourcesProvider);
  }

  @Override
  public ObservableValue<Integer> get() {
    // Nothing is cached: the display metrics and the per-row and margin resources are read again
    // on each call.
    ObservableValue<Integer> provided = module.provideTracksPerRow(applicationProvider.get(), resourcesProvider.get());
    // A null result becomes a NullPointerException, so no null reaches the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

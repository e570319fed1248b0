/*
 * Dagger factory for the search grid cell width. On each get it fetches the Application and
 * Resources from its two providers and passes them to SpotifyModule.provideSearchTracksPerRow,
 * which measures the display and returns the width in pixels.
 */
package me.mint.data.spotify;

import android.app.Application;
import android.content.res.Resources;

import me.mint.ObservableValue;

public final class SpotifyModule_ProvideSearchTracksPerRowFactory
    implements dagger.internal.Factory<ObservableValue<Integer>> {
  /**
   * The static block sets this to true once, so all three null checks in the constructor are
   * inert.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final SpotifyModule module;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<Resources> resourcesProvider;

  public SpotifyModule_ProvideSearchTracksPerRowFactory(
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
    return new SpotifyModule_ProvideSearchTracksPerRowFactory(
        module, applicationProvider, resourcesProvider);
  }

  @Override
  public ObservableValue<Integer> get() {
    // The display is measured again on every get, so a rotation between two injections can yield
    // two different widths.
    ObservableValue<Integer> provided =
        module.provideSearchTracksPerRow(applicationProvider.get(), resourcesProvider.get());
    // A null wrapper is rejected here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

/*
 * Dagger factory that yields the Spotify client id wrapper by calling
 * SpotifyModule.provideClientId with the Resources from its provider, building a new
 * ObservableValue on each get.
 */
package me.mint.data.spotify;

import android.content.res.Resources;

import me.mint.ObservableValue;

public final class SpotifyModule_ProvideClientIdFactory implements dagger.internal.Factory<ObservableValue<String>> {
  /**
   * This is always true, so the constructor skips its null checks and stores null arguments as
   * given.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final SpotifyModule module;
  private final javax.inject.Provider<Resources> resourcesProvider;

  public SpotifyModule_ProvideClientIdFactory(
      SpotifyModule module,
      javax.inject.Provider<Resources> resourcesProvider) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && resourcesProvider == null) {
      throw new AssertionError();
    }
    this.resourcesProvider = resourcesProvider;
  }

  public static dagger.internal.Factory<ObservableValue<String>> create(
      SpotifyModule module,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new SpotifyModule_ProvideClientIdFactory(module, resourcesProvider);
  }

  @Override
  public ObservableValue<String> get() {
    // The module's result is checked before use: a null fails fast with a NullPointerException
    // instead of reaching the injected field.
    ObservableValue<String> provided = module.provideClientId(resourcesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

/*
 * Dagger factory that builds the Spotify service by passing the ObjectMapper from its provider to
 * SpotifyServiceModule.provideSpotifyService on every get.
 */
package me.mint.data.spotify;

import com.fasterxml.jackson.databind.ObjectMapper;

import me.mint.spotify.api.SpotifyService;

public final class SpotifyServiceModule_ProvideSpotifyServiceFactory implements dagger.internal.Factory<SpotifyService> {
  /**
   * This is always true, so the constructor's null checks never fire.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final SpotifyServiceModule module;
  private final javax.inject.Provider<ObjectMapper> mapperProvider;

  public SpotifyServiceModule_ProvideSpotifyServiceFactory(
      SpotifyServiceModule module,
      javax.inject.Provider<ObjectMapper> mapperProvider) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && mapperProvider == null) {
      throw new AssertionError();
    }
    this.mapperProvider = mapperProvider;
  }

  public static dagger.internal.Factory<SpotifyService> create(
      SpotifyServiceModule module,
      javax.inject.Provider<ObjectMapper> mapperProvider) {
    return new SpotifyServiceModule_ProvideSpotifyServiceFactory(module, mapperProvider);
  }

  @Override
  public SpotifyService get() {
    // Nothing is cached here: each get assembles a new Retrofit instance and a new service proxy.
    SpotifyService provided = module.provideSpotifyService(mapperProvider.get());
    // A null service becomes a NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

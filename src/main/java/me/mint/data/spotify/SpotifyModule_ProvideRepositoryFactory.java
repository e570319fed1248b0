/*
 * Dagger factory that creates a new SpotifyRepository on each get by handing the Application from
 * its provider to SpotifyModule.provideRepository, which casts it to MintApp.
 */
package me.mint.data.spotify;

import android.app.Application;

public final class SpotifyModule_ProvideRepositoryFactory implements dagger.internal.Factory<SpotifyRepository> {
  /**
   * This is always true, so the constructor never throws for a null module or provider.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final SpotifyModule module;
  private final javax.inject.Provider<Application> applicationProvider;

  public SpotifyModule_ProvideRepositoryFactory(
      SpotifyModule module,
      javax.inject.Provider<Application> applicationProvider) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }

  public static dagger.internal.Factory<SpotifyRepository> create(
      SpotifyModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new SpotifyModule_ProvideRepositoryFactory(module, applicationProvider);
  }

  @Override
  public SpotifyRepository get() {
    // Each call builds a fresh repository, which injects its own fields from the app component
    // while it is being constructed.
    SpotifyRepository provided = module.provideRepository(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

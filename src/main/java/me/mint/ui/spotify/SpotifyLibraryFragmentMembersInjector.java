/*
 * Fills the three SpotifyLibraryFragment-specific fields from providers, after the injector passed
 * as parentInjector has filled everything declared for ASpotifyTracksFragment. Names differ from
 * their targets: spotifyRepository fills spotifyDataSource2, navigator (a SyncManager provider)
 * fills libraryRepository, and errorLogger fills errorLogger.
 */
package me.mint.ui.spotify;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.SyncManager;
import me.mint.data.spotify.SpotifyRepository;

public final class SpotifyLibraryFragmentMembersInjector implements MembersInjector<SpotifyLibraryFragment> {
  private final MembersInjector<ASpotifyTracksFragment> parentInjector;
  private final Provider<SpotifyRepository> spotifyRepository;
  private final Provider<SyncManager> navigator;
  private final Provider<ErrorHandler> errorLogger;

  public SpotifyLibraryFragmentMembersInjector(
      MembersInjector<ASpotifyTracksFragment> parentInjector,
      Provider<SpotifyRepository> spotifyRepository,
      Provider<SyncManager> navigator,
      Provider<ErrorHandler> errorLogger) {
    // The asserts only run with assertions enabled; a null provider otherwise fails later at its
    // get() in injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert spotifyRepository != null;
    this.spotifyRepository = spotifyRepository;
    assert navigator != null;
    this.navigator = navigator;
    assert errorLogger != null;
    this.errorLogger = errorLogger;
  }

  public static MembersInjector<SpotifyLibraryFragment> create(
      MembersInjector<ASpotifyTracksFragment> parentInjector,
      Provider<SpotifyRepository> spotifyRepository,
      Provider<SyncManager> navigator,
      Provider<ErrorHandler> errorLogger) {
    return new SpotifyLibraryFragmentMembersInjector(
        parentInjector,
        spotifyRepository,
        navigator,
        errorLogger);
  }

  @Override
  public void injectMembers(SpotifyLibraryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are injected first, then this class's own three, each from one get() call per
    // injection.
    parentInjector.injectMembers(instance);
    instance.spotifyDataSource2 = spotifyRepository.get();
    instance.libraryRepository = navigator.get();
    instance.errorLogger = errorLogger.get();
  }
}

/*
 * Fills the injectable fields of an ASpotifyTracksFragment from eight Providers kept in final
 * fields, after first handing the fragment to a base injector for its RxFragment-level members.
 * The constructor and create only store the providers; nothing is fetched until injectMembers
 * runs, which calls get() on each provider once for every fragment it injects. Which field a
 * provider fills follows the assignments, not the names: broadcastManager fills bitmapCache,
 * eventBus fills picasso, pageNumberStore fills sizeSupplier and queryRelay fills userIdSupplier.
 */
package me.mint.ui.spotify;

import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.google.common.collect.ImmutableSet;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.spotify.SpotifyRepository;

public final class ASpotifyTracksFragmentMembersInjector implements MembersInjector<ASpotifyTracksFragment> {
  private final MembersInjector<RxFragment> baseInjector;
  private final Provider<RefWatcher> refWatcher;
  private final Provider<ContentResolver> contentResolver;
  private final Provider<SpotifyRepository> spotifyRepository;
  private final Provider<LocalBroadcastManager> broadcastManager;
  private final Provider<Picasso> eventBus;
  private final Provider<ObservableValue<Integer>> pageNumberStore;
  private final Provider<ObservableValue<ImmutableSet<String>>> trackIdsStore;
  private final Provider<Preference<String>> queryRelay;

  public ASpotifyTracksFragmentMembersInjector(
      MembersInjector<RxFragment> baseInjector,
      Provider<RefWatcher> refWatcher,
      Provider<ContentResolver> contentResolver,
      Provider<SpotifyRepository> spotifyRepository,
      Provider<LocalBroadcastManager> broadcastManager,
      Provider<Picasso> eventBus,
      Provider<ObservableValue<Integer>> pageNumberStore,
      Provider<ObservableValue<ImmutableSet<String>>> trackIdsStore,
      Provider<Preference<String>> queryRelay) {
    // The assert checks run only when Java assertions are enabled; otherwise a null provider is
    // stored silently and fails with a NullPointerException at its get() call in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert refWatcher != null;
    this.refWatcher = refWatcher;
    assert contentResolver != null;
    this.contentResolver = contentResolver;
    assert spotifyRepository != null;
    this.spotifyRepository = spotifyRepository;
    assert broadcastManager != null;
    this.broadcastManager = broadcastManager;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert pageNumberStore != null;
    this.pageNumberStore = pageNumberStore;
    assert trackIdsStore != null;
    this.trackIdsStore = trackIdsStore;
    assert queryRelay != null;
    this.queryRelay = queryRelay;
  }

  /**
   * Static factory that passes its arguments straight to the constructor in the same order and
   * returns the result as the MembersInjector interface.
   */
  public static MembersInjector<ASpotifyTracksFragment> create(
      MembersInjector<RxFragment> baseInjector,
      Provider<RefWatcher> refWatcher,
      Provider<ContentResolver> contentResolver,
      Provider<SpotifyRepository> spotifyRepository,
      Provider<LocalBroadcastManager> broadcastManager,
      Provider<Picasso> eventBus,
      Provider<ObservableValue<Integer>> pageNumberStore,
      Provider<ObservableValue<ImmutableSet<String>>> trackIdsStore,
      Provider<Preference<String>> queryRelay) {
    return new ASpotifyTracksFragmentMembersInjector(
        baseInjector,
        refWatcher,
        contentResolver,
        spotifyRepository,
        broadcastManager,
        eventBus,
        pageNumberStore,
        trackIdsStore,
        queryRelay);
  }

  @Override
  public void injectMembers(ASpotifyTracksFragment instance) {
    // A null fragment is rejected before the base injector or any provider is touched, so no get()
    // call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, so the fragment's RxFragment-level members are in place
    // before its own fields are assigned.
    baseInjector.injectMembers(instance);
    instance.refWatcher = refWatcher.get();
    instance.contentResolver = contentResolver.get();
    instance.spotifyDataSource = spotifyRepository.get();
    instance.bitmapCache = broadcastManager.get();
    instance.picasso = eventBus.get();
    instance.sizeSupplier = pageNumberStore.get();
    instance.trackIdsSource = trackIdsStore.get();
    instance.userIdSupplier = queryRelay.get();
  }
}

/*
 * Fills the injectable fields of an AddSpotifyTrackFragment from seven Providers, after first
 * handing the instance to a base injector for its RxFragment-level members. The constructor and
 * create only store the providers; values are fetched in injectMembers, with one get() per
 * provider per injection. Field names and provider names differ in places, so go by the
 * assignments: eventBus fills picasso, countStore fills imageSizeSupplier and broadcastManager
 * fills localBroadcastManager.
 */
package me.mint.ui.spotify;

import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;

public final class AddSpotifyTrackFragmentMembersInjector implements MembersInjector<AddSpotifyTrackFragment> {
  private final MembersInjector<RxFragment> baseInjector;
  private final Provider<RefWatcher> refWatcher;
  private final Provider<Picasso> eventBus;
  private final Provider<ObservableValue<String>> spotifyClientIdProvider;
  private final Provider<Preference<String>> spotifyAccessTokenProvider;
  private final Provider<Preference<String>> spotifyProductProvider;
  private final Provider<ObservableValue<Integer>> countStore;
  private final Provider<LocalBroadcastManager> broadcastManager;

  public AddSpotifyTrackFragmentMembersInjector(
      MembersInjector<RxFragment> baseInjector,
      Provider<RefWatcher> refWatcher,
      Provider<Picasso> eventBus,
      Provider<ObservableValue<String>> spotifyClientIdProvider,
      Provider<Preference<String>> spotifyAccessTokenProvider,
      Provider<Preference<String>> spotifyProductProvider,
      Provider<ObservableValue<Integer>> countStore,
      Provider<LocalBroadcastManager> broadcastManager) {
    // Asserts are checked only with assertions enabled; without them a null argument is kept and
    // surfaces as a NullPointerException when injectMembers calls its get().
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert refWatcher != null;
    this.refWatcher = refWatcher;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert spotifyClientIdProvider != null;
    this.spotifyClientIdProvider = spotifyClientIdProvider;
    assert spotifyAccessTokenProvider != null;
    this.spotifyAccessTokenProvider = spotifyAccessTokenProvider;
    assert spotifyProductProvider != null;
    this.spotifyProductProvider = spotifyProductProvider;
    assert countStore != null;
    this.countStore = countStore;
    assert broadcastManager != null;
    this.broadcastManager = broadcastManager;
  }

  /**
   * Arguments go to the constructor in the same order. spotifyAccessTokenProvider and spotifyProductProvider share a type,
   * so swapping them still compiles but fills the other field.
   */
  public static MembersInjector<AddSpotifyTrackFragment> create(
      MembersInjector<RxFragment> baseInjector,
      Provider<RefWatcher> refWatcher,
      Provider<Picasso> eventBus,
      Provider<ObservableValue<String>> spotifyClientIdProvider,
      Provider<Preference<String>> spotifyAccessTokenProvider,
      Provider<Preference<String>> spotifyProductProvider,
      Provider<ObservableValue<Integer>> countStore,
      Provider<LocalBroadcastManager> broadcastManager) {
    return new AddSpotifyTrackFragmentMembersInjector(
        baseInjector,
        refWatcher,
        eventBus,
        spotifyClientIdProvider,
        spotifyAccessTokenProvider,
        spotifyProductProvider,
        countStore,
        broadcastManager);
  }

  @Override
  public void injectMembers(AddSpotifyTrackFragment instance) {
    // Rejecting null here leaves the base injector and every provider untouched when there is no
    // fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The RxFragment-level fields are injected before this class's own fields.
    baseInjector.injectMembers(instance);
    instance.refWatcher = refWatcher.get();
    instance.picasso = eventBus.get();
    instance.spotifyClientId = spotifyClientIdProvider.get();
    // spotifyAccessToken and spotifyProduct come from two providers of the same Preference<String>
    // type; each is read from its own stored provider, matched by constructor position.
    instance.spotifyAccessToken = spotifyAccessTokenProvider.get();
    instance.spotifyProduct = spotifyProductProvider.get();
    instance.imageSizeSupplier = countStore.get();
    instance.localBroadcastManager = broadcastManager.get();
  }
}

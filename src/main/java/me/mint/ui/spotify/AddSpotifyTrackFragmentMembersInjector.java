package me.mint.ui.spotify;

import android.support.v4.content.f_2;

import com.a.a.a.g_2;
import com.squareup.a.v;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.b_2;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;

/**
 * Fills the fields of AddSpotifyTrackFragment; every injection takes a fresh get() from each
 * provider.
 */
public final class AddSpotifyTrackFragmentMembersInjector implements MembersInjector<AddSpotifyTrackFragment> {
  private final MembersInjector<b_2> baseInjector;
  private final Provider<RefWatcher> refWatcher;
  private final Provider<v> eventBus;
  private final Provider<ObservableValue<String>> queryStore;
  private final Provider<g_2<String>> artistSource;
  private final Provider<g_2<String>> albumSource;
  private final Provider<ObservableValue<Integer>> countStore;
  private final Provider<f_2> broadcastManager;

  public AddSpotifyTrackFragmentMembersInjector(
      MembersInjector<b_2> baseInjector,
      Provider<RefWatcher> refWatcher,
      Provider<v> eventBus,
      Provider<ObservableValue<String>> queryStore,
      Provider<g_2<String>> artistSource,
      Provider<g_2<String>> albumSource,
      Provider<ObservableValue<Integer>> countStore,
      Provider<f_2> broadcastManager) {
    // Active only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException when injectMembers first calls get().
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert refWatcher != null;
    this.refWatcher = refWatcher;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert queryStore != null;
    this.queryStore = queryStore;
    assert artistSource != null;
    this.artistSource = artistSource;
    assert albumSource != null;
    this.albumSource = albumSource;
    assert countStore != null;
    this.countStore = countStore;
    assert broadcastManager != null;
    this.broadcastManager = broadcastManager;
  }

  /**
   * Arguments go to the constructor in the same order. artistSource and albumSource share a type,
   * so swapping them still compiles but fills the other field.
   */
  public static MembersInjector<AddSpotifyTrackFragment> create(
      MembersInjector<b_2> baseInjector,
      Provider<RefWatcher> refWatcher,
      Provider<v> eventBus,
      Provider<ObservableValue<String>> queryStore,
      Provider<g_2<String>> artistSource,
      Provider<g_2<String>> albumSource,
      Provider<ObservableValue<Integer>> countStore,
      Provider<f_2> broadcastManager) {
    return new AddSpotifyTrackFragmentMembersInjector(
        baseInjector,
        refWatcher,
        eventBus,
        queryStore,
        artistSource,
        albumSource,
        countStore,
        broadcastManager);
  }

  @Override
  public void injectMembers(AddSpotifyTrackFragment instance) {
    // Throws before the base injector runs, so no field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields first, then this class's own.
    baseInjector.injectMembers(instance);
    instance.refWatcher = refWatcher.get();
    instance.picasso = eventBus.get();
    instance.accessTokenSupplier = queryStore.get();
    instance.clientIdSupplier = artistSource.get();
    instance.playerIdSupplier = albumSource.get();
    instance.imageSizeSupplier = countStore.get();
    instance.localBroadcastManager = broadcastManager.get();
  }
}

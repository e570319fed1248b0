/*
 * Fills the injectable fields of a LikesFavoritesFragment from Dagger providers. The constructor,
 * called directly or through create, keeps an injector for the RxFragment supertype and nine field
 * providers. injectMembers rejects null, runs the supertype injector, and then assigns each field
 * from one get() call. Two providers share the Picasso type and four share
 * ObservableValue<Integer>, so for those only parameter position decides which field receives
 * which value.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;

public final class LikesFavoritesFragmentMembersInjector implements MembersInjector<LikesFavoritesFragment> {
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<LocalBroadcastManager> broadcastManagerProvider;
  /**
   * The compiler cannot tell the two Picasso providers apart. injectMembers sends the first to
   * favoritesBus and the second to avatarBus.
   */
  private final Provider<Picasso> firstAdapterProvider;
  private final Provider<Picasso> secondAdapterProvider;
  /**
   * These four ObservableValue<Integer> providers have the same type. In declared order they fill
   * rowWidthPref, thumbSizePref, favoritesCountPref and columnCountPref.
   */
  private final Provider<ObservableValue<Integer>> firstIntProvider;
  private final Provider<ObservableValue<Integer>> secondIntProvider;
  private final Provider<ObservableValue<Integer>> thirdIntProvider;
  private final Provider<ObservableValue<Integer>> fourthIntProvider;

  public LikesFavoritesFragmentMembersInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<Picasso> firstAdapterProvider,
      Provider<Picasso> secondAdapterProvider,
      Provider<ObservableValue<Integer>> firstIntProvider,
      Provider<ObservableValue<Integer>> secondIntProvider,
      Provider<ObservableValue<Integer>> thirdIntProvider,
      Provider<ObservableValue<Integer>> fourthIntProvider) {
    // These null checks run only when assertions are enabled. A null provider that slips through
    // surfaces as a NullPointerException the first time injectMembers calls it.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert broadcastManagerProvider != null;
    this.broadcastManagerProvider = broadcastManagerProvider;
    assert firstAdapterProvider != null;
    this.firstAdapterProvider = firstAdapterProvider;
    assert secondAdapterProvider != null;
    this.secondAdapterProvider = secondAdapterProvider;
    assert firstIntProvider != null;
    this.firstIntProvider = firstIntProvider;
    assert secondIntProvider != null;
    this.secondIntProvider = secondIntProvider;
    assert thirdIntProvider != null;
    this.thirdIntProvider = thirdIntProvider;
    assert fourthIntProvider != null;
    this.fourthIntProvider = fourthIntProvider;
  }

  public static MembersInjector<LikesFavoritesFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<Picasso> firstAdapterProvider,
      Provider<Picasso> secondAdapterProvider,
      Provider<ObservableValue<Integer>> firstIntProvider,
      Provider<ObservableValue<Integer>> secondIntProvider,
      Provider<ObservableValue<Integer>> thirdIntProvider,
      Provider<ObservableValue<Integer>> fourthIntProvider) {
    // The argument order must match the constructor's. Swapping secondIntProvider and
    // thirdIntProvider here still compiles, yet it would put the favoritesCountPref value into
    // thumbSizePref.
    return new LikesFavoritesFragmentMembersInjector(fragmentInjector, refWatcherProvider, contentResolverProvider, broadcastManagerProvider, firstAdapterProvider, secondAdapterProvider, firstIntProvider, secondIntProvider, thirdIntProvider, fourthIntProvider);
  }

  @Override
  public void injectMembers(LikesFavoritesFragment instance) {
    // Rejecting null up front keeps a null fragment from reaching the supertype injector and gives
    // a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The RxFragment supertype is injected before any field declared by the fragment itself.
    fragmentInjector.injectMembers(instance);
    instance.refWatcher = refWatcherProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.localBroadcastManager = broadcastManagerProvider.get();
    instance.favoritesBus = firstAdapterProvider.get();
    instance.avatarBus = secondAdapterProvider.get();
    // Each get() runs on every injection. Whether a second injection receives the same
    // ObservableValue depends on the provider's scope.
    instance.rowWidthPref = firstIntProvider.get();
    instance.thumbSizePref = secondIntProvider.get();
    instance.favoritesCountPref = thirdIntProvider.get();
    instance.columnCountPref = fourthIntProvider.get();
  }
}

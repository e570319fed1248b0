/*
 * Fills a HomeProfileFragment with two image loaders, three integer observable values, a content
 * resolver, a leak watcher and a broadcast manager. It does this after the injector for the
 * support Fragment superclass has run. create forwards its arguments to the constructor in the
 * same order, and injectMembers queries each provider once per call and assigns the results in
 * declaration order.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;

public final class HomeProfileFragmentInjector implements MembersInjector<HomeProfileFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  /**
   * busProvider1 and busProvider2 are both Provider<Picasso>. The first feeds picasso and the
   * second feeds avatarPicasso, so exchanging them at a call site compiles without complaint.
   */
  private final Provider<Picasso> busProvider1;
  private final Provider<Picasso> busProvider2;
  /**
   * The three integer providers share one type and map by number to photoWidth, photoHeight and
   * avatarSize. For example, passing intPrefProvider3's value first would give photoWidth the
   * avatar size.
   */
  private final Provider<ObservableValue<Integer>> intPrefProvider1;
  private final Provider<ObservableValue<Integer>> intPrefProvider2;
  private final Provider<ObservableValue<Integer>> intPrefProvider3;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public HomeProfileFragmentInjector(MembersInjector<Fragment> fragmentInjector, Provider<Picasso> busProvider1, Provider<Picasso> busProvider2, Provider<ObservableValue<Integer>> intPrefProvider1, Provider<ObservableValue<Integer>> intPrefProvider2, Provider<ObservableValue<Integer>> intPrefProvider3, Provider<ContentResolver> contentResolverProvider, Provider<RefWatcher> refWatcherProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider is stored and
    // throws a NullPointerException when injectMembers calls its get().
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert busProvider1 != null;
    this.busProvider1 = busProvider1;
    assert busProvider2 != null;
    this.busProvider2 = busProvider2;
    assert intPrefProvider1 != null;
    this.intPrefProvider1 = intPrefProvider1;
    assert intPrefProvider2 != null;
    this.intPrefProvider2 = intPrefProvider2;
    assert intPrefProvider3 != null;
    this.intPrefProvider3 = intPrefProvider3;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  public static MembersInjector<HomeProfileFragment> create(MembersInjector<Fragment> fragmentInjector, Provider<Picasso> busProvider1, Provider<Picasso> busProvider2, Provider<ObservableValue<Integer>> intPrefProvider1, Provider<ObservableValue<Integer>> intPrefProvider2, Provider<ObservableValue<Integer>> intPrefProvider3, Provider<ContentResolver> contentResolverProvider, Provider<RefWatcher> refWatcherProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
      // Passes all nine arguments straight through. Adding a dependency needs the same position in
      // this call, in this signature and in the constructor's signature.
      return new HomeProfileFragmentInjector(fragmentInjector, busProvider1, busProvider2, intPrefProvider1, intPrefProvider2, intPrefProvider3, contentResolverProvider, refWatcherProvider, localBroadcastManagerProvider);
  }

  @Override
  public void injectMembers(HomeProfileFragment instance) {
    // Rejects null before any supertype or field injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Fragment superclass members are filled before any of this class's fields.
    fragmentInjector.injectMembers(instance);
    // picasso and avatarPicasso each get their own get() call. Whether they end up as the same
    // object depends on the providers' scope.
    instance.picasso = busProvider1.get();
    instance.avatarPicasso = busProvider2.get();
    // photoWidth, photoHeight and avatarSize follow the numeric order of their providers. If any
    // get() throws, the fields above keep their new values and the ones below are left unchanged.
    instance.photoWidth = intPrefProvider1.get();
    instance.photoHeight = intPrefProvider2.get();
    instance.avatarSize = intPrefProvider3.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.broadcastManager = localBroadcastManagerProvider.get();
  }
}

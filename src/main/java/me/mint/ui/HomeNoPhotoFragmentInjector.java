/*
 * Fills a HomeNoPhotoFragment with a leak watcher, resources, a local broadcast manager and an
 * analytics object, after the RxFragment base injector has run. The four providers all have
 * different types, so a misordered argument list fails to compile rather than swapping values.
 * create forwards to the constructor, and injectMembers reads each provider once per call.
 */
package me.mint.ui;

import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.gtm.Analytics;

public final class HomeNoPhotoFragmentInjector implements MembersInjector<HomeNoPhotoFragment> {
  private final MembersInjector<RxFragment> baseInjector;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<Analytics> gtmProvider;

  /**
   * Each assert only takes effect when assertions are enabled. With them off, a null provider
   * surfaces later as a NullPointerException inside injectMembers.
   */
  public HomeNoPhotoFragmentInjector(MembersInjector<RxFragment> baseInjector, Provider<RefWatcher> refWatcherProvider, Provider<Resources> resourcesProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<Analytics> gtmProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert gtmProvider != null;
    this.gtmProvider = gtmProvider;
  }

  public static MembersInjector<HomeNoPhotoFragment> create(MembersInjector<RxFragment> baseInjector, Provider<RefWatcher> refWatcherProvider, Provider<Resources> resourcesProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<Analytics> gtmProvider) {
      // Forwards all five arguments to the constructor in the same order.
      return new HomeNoPhotoFragmentInjector(baseInjector, refWatcherProvider, resourcesProvider, localBroadcastManagerProvider, gtmProvider);
  }

  @Override
  public void injectMembers(HomeNoPhotoFragment instance) {
    // Fails before any injection when given null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype members are filled before the fields below.
    baseInjector.injectMembers(instance);
    instance.refWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.broadcastManager = localBroadcastManagerProvider.get();
    // The Analytics value lands in the field named screenTracker.
    instance.screenTracker = gtmProvider.get();
  }
}

/*
 * Dagger members injector for SplashFragment. It keeps one provider per field plus the RxFragment
 * injector. On injectMembers it runs that injector first, then assigns six SplashFragment fields
 * from their providers.
 */
package me.mint.ui;

import android.content.ContentResolver;

import com.google.android.gms.tagmanager.TagManager;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.core.ElapsedClock;
import me.mint.data.discovery.DiscoveredProfileStore;

/**
 * Fills SplashFragment's fields.
 */
public final class SplashFragmentMembersInjector
    implements MembersInjector<SplashFragment> {
  private final Provider<ObservableValue<Boolean>> gtmLoadedFlagProvider;

  /**
   * Provider names do not all match their targets: timeProviderProvider fills timeProvider,
   * gtmTagManagerProvider fills tagManager, and discoveryManagerProvider fills discoveryManager
   * with a DiscoveredProfileStore.
   */
  private final Provider<ElapsedClock> timeProviderProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<TagManager> gtmTagManagerProvider;

  private final Provider<DiscoveredProfileStore> discoveryManagerProvider;

  /**
   * Injector for the RxFragment superclass's own members.
   */
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector;

  public SplashFragmentMembersInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector,
      Provider<ObservableValue<Boolean>> gtmLoadedFlagProvider,
      Provider<ElapsedClock> timeProviderProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<TagManager> gtmTagManagerProvider,
      Provider<DiscoveredProfileStore> discoveryManagerProvider) {
    // These asserts reject null arguments only when Java assertions are enabled. Otherwise a null
    // provider surfaces as NullPointerException during injectMembers.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert gtmLoadedFlagProvider != null;
    this.gtmLoadedFlagProvider = gtmLoadedFlagProvider;
    assert timeProviderProvider != null;
    this.timeProviderProvider = timeProviderProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert gtmTagManagerProvider != null;
    this.gtmTagManagerProvider = gtmTagManagerProvider;
    assert discoveryManagerProvider != null;
    this.discoveryManagerProvider = discoveryManagerProvider;
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // RxFragment's members are injected first, then SplashFragment's own fields in the order
    // below.
    fragmentInjector.injectMembers(instance);
    instance.gtmLoadedFlag = gtmLoadedFlagProvider.get();
    instance.timeProvider = timeProviderProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.tagManager = gtmTagManagerProvider.get();
    instance.discoveryManager = discoveryManagerProvider.get();
  }

  /**
   * Static factory that takes the same arguments, in the same order, as the constructor and simply
   * forwards them.
   */
  public static MembersInjector<SplashFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector,
      Provider<ObservableValue<Boolean>> gtmLoadedFlagProvider,
      Provider<ElapsedClock> timeProviderProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<TagManager> gtmTagManagerProvider,
      Provider<DiscoveredProfileStore> discoveryManagerProvider) {
    return new SplashFragmentMembersInjector(
      fragmentInjector,
      gtmLoadedFlagProvider,
      timeProviderProvider,
      contentResolverProvider,
      refWatcherProvider,
      gtmTagManagerProvider,
      discoveryManagerProvider);
  }
}

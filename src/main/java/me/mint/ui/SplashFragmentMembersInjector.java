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
 * Fills SplashFragment's fields. The provider names differ from the targets: flagProvider fills
 * loginStatus, userRepositoryProvider supplies the ElapsedClock for timeProvider, and
 * discoveryRepositoryProvider fills discoveryManager.
 */
public final class SplashFragmentMembersInjector
    implements MembersInjector<SplashFragment> {
  private final Provider<ObservableValue<Boolean>> flagProvider;

  private final Provider<ElapsedClock> userRepositoryProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<TagManager> gtmTagManagerProvider;

  private final Provider<DiscoveredProfileStore> discoveryRepositoryProvider;

  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector;

  public SplashFragmentMembersInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector,
      Provider<ObservableValue<Boolean>> flagProvider,
      Provider<ElapsedClock> userRepositoryProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<TagManager> gtmTagManagerProvider,
      Provider<DiscoveredProfileStore> discoveryRepositoryProvider) {
    // These asserts are active only when the VM enables assertions, so a null provider may pass
    // here.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert flagProvider != null;
    this.flagProvider = flagProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert gtmTagManagerProvider != null;
    this.gtmTagManagerProvider = gtmTagManagerProvider;
    assert discoveryRepositoryProvider != null;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields.
    fragmentInjector.injectMembers(instance);
    instance.loginStatus = flagProvider.get();
    instance.timeProvider = userRepositoryProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.tagManager = gtmTagManagerProvider.get();
    instance.discoveryManager = discoveryRepositoryProvider.get();
  }

  /**
   * Arguments must follow the constructor order.
   */
  public static MembersInjector<SplashFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector,
      Provider<ObservableValue<Boolean>> flagProvider,
      Provider<ElapsedClock> userRepositoryProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<TagManager> gtmTagManagerProvider,
      Provider<DiscoveredProfileStore> discoveryRepositoryProvider) {
    return new SplashFragmentMembersInjector(
      fragmentInjector,
      flagProvider,
      userRepositoryProvider,
      contentResolverProvider,
      refWatcherProvider,
      gtmTagManagerProvider,
      discoveryRepositoryProvider);
  }
}

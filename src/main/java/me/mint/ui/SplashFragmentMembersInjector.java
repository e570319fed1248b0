package me.mint.ui;

import android.content.ContentResolver;

import com.google.android.gms.tagmanager.d_2;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.a.a_2;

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
  private final a_2<ObservableValue<Boolean>> flagProvider;

  private final a_2<ElapsedClock> userRepositoryProvider;

  private final a_2<ContentResolver> contentResolverProvider;

  private final a_2<RefWatcher> refWatcherProvider;

  private final a_2<d_2> gtmTagManagerProvider;

  private final a_2<DiscoveredProfileStore> discoveryRepositoryProvider;

  private final MembersInjector<com.trello.rxlifecycle.components.support.b_2> fragmentInjector;

  public SplashFragmentMembersInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.b_2> fragmentInjector,
      a_2<ObservableValue<Boolean>> flagProvider,
      a_2<ElapsedClock> userRepositoryProvider,
      a_2<ContentResolver> contentResolverProvider,
      a_2<RefWatcher> refWatcherProvider,
      a_2<d_2> gtmTagManagerProvider,
      a_2<DiscoveredProfileStore> discoveryRepositoryProvider) {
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
    instance.loginStatus = flagProvider.a();
    instance.timeProvider = userRepositoryProvider.a();
    instance.contentResolver = contentResolverProvider.a();
    instance.refWatcher = refWatcherProvider.a();
    instance.tagManager = gtmTagManagerProvider.a();
    instance.discoveryManager = discoveryRepositoryProvider.a();
  }

  /**
   * Arguments must follow the constructor order.
   */
  public static MembersInjector<SplashFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.b_2> fragmentInjector,
      a_2<ObservableValue<Boolean>> flagProvider,
      a_2<ElapsedClock> userRepositoryProvider,
      a_2<ContentResolver> contentResolverProvider,
      a_2<RefWatcher> refWatcherProvider,
      a_2<d_2> gtmTagManagerProvider,
      a_2<DiscoveredProfileStore> discoveryRepositoryProvider) {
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

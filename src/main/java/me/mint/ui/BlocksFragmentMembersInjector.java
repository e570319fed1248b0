/*
 * Fills the injectable fields of a BlocksFragment from five providers, after first handing the
 * fragment to the injector for its RxFragment superclass. Callers build it through create, which
 * keeps the providers, and then call injectMembers once per fragment instance. Each call asks
 * every provider again, so whether two fragments share an object depends on how that provider was
 * bound.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.gtm.Analytics;

public final class BlocksFragmentMembersInjector implements MembersInjector<BlocksFragment> {
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector;
  private final Provider<Picasso> busProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<Analytics> analyticsProvider;

  public BlocksFragmentMembersInjector(MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector,
      Provider<Picasso> busProvider, Provider<RefWatcher> refWatcherProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<Analytics> analyticsProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BlocksFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector,
      Provider<Picasso> busProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<Analytics> analyticsProvider) {  
    return new BlocksFragmentMembersInjector(parentInjector, busProvider, refWatcherProvider,
        contentResolverProvider, localBroadcastManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BlocksFragment instance) {  
    // A null fragment is rejected before the parent injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, so RxFragment-level injection is done before any
    // BlocksFragment field is assigned.
    parentInjector.injectMembers(instance);
    // busProvider supplies the Picasso instance stored in bus; each following line maps one
    // provider to one field in the same way.
    instance.bus = busProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.analyticsTracker = analyticsProvider.get();
  }
}

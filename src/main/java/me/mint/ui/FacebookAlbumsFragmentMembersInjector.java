/*
 * Fills the injectable fields of a FacebookAlbumsFragment from seven providers, after first
 * running the injector for its RxFragment superclass. Several field names differ from their
 * provider names: albumNamesProvider feeds loginState, errorHandlerProvider feeds errorReporter,
 * analyticsProvider feeds tracker and facebookDataSourceProvider feeds facebookApi. Callers obtain
 * it through create and call injectMembers for each fragment; every call fetches from each
 * provider again.
 */
package me.mint.ui;

import android.support.v4.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.facebook.FacebookRepository;
import me.mint.data.gtm.Analytics;

public final class FacebookAlbumsFragmentMembersInjector implements MembersInjector<FacebookAlbumsFragment> {
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector;
  private final Provider<Picasso> busProvider;
  private final Provider<ObservableValue<String>> albumNamesProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<FacebookRepository> facebookDataSourceProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public FacebookAlbumsFragmentMembersInjector(MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector,
      Provider<Picasso> busProvider, Provider<ObservableValue<String>> albumNamesProvider,
      Provider<RefWatcher> refWatcherProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FacebookRepository> facebookDataSourceProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {  
    // The asserts only check for null when assertions are enabled; with them off, a null provider
    // is stored and fails with NullPointerException on its first get in injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert albumNamesProvider != null;
    this.albumNamesProvider = albumNamesProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert facebookDataSourceProvider != null;
    this.facebookDataSourceProvider = facebookDataSourceProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  public static MembersInjector<FacebookAlbumsFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector,
      Provider<Picasso> busProvider,
      Provider<ObservableValue<String>> albumNamesProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FacebookRepository> facebookDataSourceProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {  
    return new FacebookAlbumsFragmentMembersInjector(parentInjector, busProvider, albumNamesProvider, refWatcherProvider, errorHandlerProvider, analyticsProvider, facebookDataSourceProvider, localBroadcastManagerProvider);
  }

  @Override
  public void injectMembers(FacebookAlbumsFragment instance) {  
    // Throws before the parent injector or any provider runs, so nothing is fetched for a null
    // fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector goes first, so subclass fields are set only after the RxFragment
    // part is complete.
    parentInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    // The ObservableValue<String> fetched from albumNamesProvider is stored in loginState, not in
    // a field named after albums.
    instance.loginState = albumNamesProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.errorReporter = errorHandlerProvider.get();
    instance.tracker = analyticsProvider.get();
    // The FacebookRepository from facebookDataSourceProvider is assigned to the facebookApi field.
    instance.facebookApi = facebookDataSourceProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
  }
}

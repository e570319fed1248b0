/*
 * Fills the injectable fields of a LikesFragment from Dagger providers that are held from
 * construction onward. injectMembers rejects null, injects the RxFragment supertype, and then
 * assigns each field from one get() call on its provider. A pair of String providers and a pair of
 * Boolean ObservableValue providers each share one type, so only parameter position keeps them
 * attached to the right fields.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.SyncManager;

import rx.subjects.Subject;

public final class LikesFragmentMembersInjector implements MembersInjector<LikesFragment> {
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector;
  /**
   * These two providers have the same type: the first feeds pendingAction and the second feeds
   * selectedTabPref. Only their order in the constructor tells them apart.
   */
  private final Provider<ObservableValue<String>> firstStringProvider;
  private final Provider<ObservableValue<String>> secondStringProvider;
  /**
   * A Subject is both an Observer and an Observable, so the fragment receives something it can
   * emit Integers into and also subscribe to. Whether other consumers share it depends on the
   * provider's scope.
   */
  private final Provider<Subject<Integer, Integer>> subjectProvider;
  /**
   * These two Boolean providers have the same type: the first feeds newAdmirersShownPref and the
   * second feeds newFavoritesFlagPref.
   */
  private final Provider<ObservableValue<Boolean>> firstBooleanProvider;
  private final Provider<ObservableValue<Boolean>> secondBooleanProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  /**
   * The SyncManager from this provider is written to the field named sessionState.
   */
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<LocalBroadcastManager> broadcastManagerProvider;
  private final Provider<RefWatcher> refWatcherProvider;

  public LikesFragmentMembersInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector,
      Provider<ObservableValue<String>> firstStringProvider,
      Provider<ObservableValue<String>> secondStringProvider,
      Provider<Subject<Integer, Integer>> subjectProvider,
      Provider<ObservableValue<Boolean>> firstBooleanProvider,
      Provider<ObservableValue<Boolean>> secondBooleanProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<RefWatcher> refWatcherProvider) {
    // These asserts only run when assertions are enabled. If they are skipped, a null provider
    // fails later as a NullPointerException in injectMembers.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert firstStringProvider != null;
    this.firstStringProvider = firstStringProvider;
    assert secondStringProvider != null;
    this.secondStringProvider = secondStringProvider;
    assert subjectProvider != null;
    this.subjectProvider = subjectProvider;
    assert firstBooleanProvider != null;
    this.firstBooleanProvider = firstBooleanProvider;
    assert secondBooleanProvider != null;
    this.secondBooleanProvider = secondBooleanProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert broadcastManagerProvider != null;
    this.broadcastManagerProvider = broadcastManagerProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<LikesFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> fragmentInjector,
      Provider<ObservableValue<String>> firstStringProvider,
      Provider<ObservableValue<String>> secondStringProvider,
      Provider<Subject<Integer, Integer>> subjectProvider,
      Provider<ObservableValue<Boolean>> firstBooleanProvider,
      Provider<ObservableValue<Boolean>> secondBooleanProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<RefWatcher> refWatcherProvider) {
    // Arguments pass straight through in constructor order. Swapping same-typed neighbours, such
    // as the two Boolean providers, still compiles but exchanges the fields they fill.
    return new LikesFragmentMembersInjector(fragmentInjector, firstStringProvider, secondStringProvider, subjectProvider, firstBooleanProvider, secondBooleanProvider, contentResolverProvider, syncManagerProvider, broadcastManagerProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(LikesFragment instance) {
    // Null is rejected before anything else runs, so this failure leaves no field partly set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs before the fragment's own fields are assigned.
    fragmentInjector.injectMembers(instance);
    instance.pendingAction = firstStringProvider.get();
    instance.selectedTabPref = secondStringProvider.get();
    instance.newAdmirersCountSubject = subjectProvider.get();
    instance.newAdmirersShownPref = firstBooleanProvider.get();
    instance.newFavoritesFlagPref = secondBooleanProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.sessionState = syncManagerProvider.get();
    instance.localBroadcastManager = broadcastManagerProvider.get();
    instance.refWatcher = refWatcherProvider.get();
  }
}

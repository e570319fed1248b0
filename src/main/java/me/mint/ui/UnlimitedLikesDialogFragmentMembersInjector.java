package me.mint.ui;

import android.support.v4.content.LocalBroadcastManager;

import com.a.a.a.g_2;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.a.a_2;

import me.mint.data.core.ElapsedClock;
import me.mint.data.gtm.Analytics;

/**
 * Fills UnlimitedLikesDialogFragment's fields. userRepositoryProvider supplies the ElapsedClock
 * for timeProvider, and unlimitedLikesCountProvider fills expiryTimestamp with a g_2<Long>.
 */
public final class UnlimitedLikesDialogFragmentMembersInjector
    implements MembersInjector<UnlimitedLikesDialogFragment> {
  private final a_2<Analytics> analyticsTrackerProvider;

  private final a_2<LocalBroadcastManager> localBroadcastManagerProvider;

  private final a_2<RefWatcher> refWatcherProvider;

  private final a_2<ElapsedClock> userRepositoryProvider;

  private final a_2<g_2<Long>> unlimitedLikesCountProvider;

  private final MembersInjector<SlideDownDialogFragment> fragmentInjector;

  public UnlimitedLikesDialogFragmentMembersInjector(
      MembersInjector<SlideDownDialogFragment> fragmentInjector,
      a_2<Analytics> analyticsTrackerProvider,
      a_2<LocalBroadcastManager> localBroadcastManagerProvider,
      a_2<RefWatcher> refWatcherProvider,
      a_2<ElapsedClock> userRepositoryProvider,
      a_2<g_2<Long>> unlimitedLikesCountProvider) {
    // Assertions run only when the VM enables them. Otherwise a null provider fails later, on
    // injection.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert unlimitedLikesCountProvider != null;
    this.unlimitedLikesCountProvider = unlimitedLikesCountProvider;
  }

  @Override
  public void injectMembers(UnlimitedLikesDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // SlideDownDialogFragment's members are injected before this class's fields.
    fragmentInjector.injectMembers(instance);
    instance.analytics = analyticsTrackerProvider.a();
    instance.localBroadcastManager = localBroadcastManagerProvider.a();
    instance.refWatcher = refWatcherProvider.a();
    instance.timeProvider = userRepositoryProvider.a();
    instance.expiryTimestamp = unlimitedLikesCountProvider.a();
  }

  public static MembersInjector<UnlimitedLikesDialogFragment> create(
      MembersInjector<SlideDownDialogFragment> fragmentInjector,
      a_2<Analytics> analyticsTrackerProvider,
      a_2<LocalBroadcastManager> localBroadcastManagerProvider,
      a_2<RefWatcher> refWatcherProvider,
      a_2<ElapsedClock> userRepositoryProvider,
      a_2<g_2<Long>> unlimitedLikesCountProvider) {
    return new UnlimitedLikesDialogFragmentMembersInjector(
      fragmentInjector,
      analyticsTrackerProvider,
      localBroadcastManagerProvider,
      refWatcherProvider,
      userRepositoryProvider,
      unlimitedLikesCountProvider);
  }
}

/*
 * Dagger members injector for UnlimitedLikesDialogFragment. It stores five providers and the
 * SlideDownDialogFragment injector. injectMembers runs that injector first, then sets analytics,
 * localBroadcastManager, refWatcher, timeProvider and expiryTimestamp from the providers.
 */
package me.mint.ui;

import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.core.ElapsedClock;
import me.mint.data.gtm.Analytics;

/**
 * Fills UnlimitedLikesDialogFragment's fields. userRepositoryProvider supplies the ElapsedClock
 * for timeProvider, and unlimitedLikesCountProvider fills expiryTimestamp with a Preference<Long>.
 */
public final class UnlimitedLikesDialogFragmentMembersInjector
    implements MembersInjector<UnlimitedLikesDialogFragment> {
  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<ElapsedClock> userRepositoryProvider;

  private final Provider<Preference<Long>> unlimitedLikesCountProvider;

  /**
   * Injector for the SlideDownDialogFragment parent, itself an RxDialogFragment, so the parent
   * chain's members are filled before this class's fields.
   */
  private final MembersInjector<SlideDownDialogFragment> fragmentInjector;

  public UnlimitedLikesDialogFragmentMembersInjector(
      MembersInjector<SlideDownDialogFragment> fragmentInjector,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ElapsedClock> userRepositoryProvider,
      Provider<Preference<Long>> unlimitedLikesCountProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null provider fails
    // later, with NullPointerException, inside injectMembers.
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
    // A null instance is rejected before the parent injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected first, then the five fields of this dialog in the order below.
    fragmentInjector.injectMembers(instance);
    // analyticsTrackerProvider fills the field named analytics.
    instance.analytics = analyticsTrackerProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.timeProvider = userRepositoryProvider.get();
    instance.expiryTimestamp = unlimitedLikesCountProvider.get();
  }

  /**
   * Static factory with the same parameter order as the constructor, which it calls directly.
   */
  public static MembersInjector<UnlimitedLikesDialogFragment> create(
      MembersInjector<SlideDownDialogFragment> fragmentInjector,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ElapsedClock> userRepositoryProvider,
      Provider<Preference<Long>> unlimitedLikesCountProvider) {
    return new UnlimitedLikesDialogFragmentMembersInjector(
      fragmentInjector,
      analyticsTrackerProvider,
      localBroadcastManagerProvider,
      refWatcherProvider,
      userRepositoryProvider,
      unlimitedLikesCountProvider);
  }
}

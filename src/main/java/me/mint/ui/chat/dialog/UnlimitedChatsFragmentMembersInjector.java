/*
 * Holds the RxFragment injector and six providers. On each injectMembers call it writes one
 * freshly obtained value per provider into UnlimitedChatsFragment's package-visible fields. These
 * are the fields the fragment reads in onViewCreated and onResume.
 */
package me.mint.ui.chat.dialog;

import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.core.ElapsedClock;
import me.mint.data.gtm.Analytics;

public final class UnlimitedChatsFragmentMembersInjector implements
    MembersInjector<UnlimitedChatsFragment> {
  private static final boolean assertionsOff;
  private final MembersInjector<RxFragment> superInjector;
  /**
   * Supplies the Preference<Long> holding the expiry in epoch milliseconds that the countdown
   * reads.
   */
  private final Provider<Preference<Long>>
      expiryProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Resources> resourcesProvider;
  /**
   * Supplies the ElapsedClock that both decides whether the countdown starts and gives the current
   * date-time on each tick.
   */
  private final Provider<ElapsedClock> timeSourceProvider;
  private final Provider<Analytics> analyticsProvider;
  /**
   * The manager it supplies registers and unregisters the close-popup receiver in onResume and
   * onPause.
   */
  private final Provider<LocalBroadcastManager>
      localBroadcastManagerProvider;

  static {
    assertionsOff = true;
  }

  /**
   * Seven arguments taken by position: create forwards them in exactly this order, so both
   * signatures must change together.
   */
  public UnlimitedChatsFragmentMembersInjector(
      MembersInjector<RxFragment>
          superInjector,
      Provider<Preference<Long>> expiryProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<ElapsedClock> timeSourceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    if (!assertionsOff && superInjector == null) {
      throw new AssertionError();
    }
    this.superInjector = superInjector;
    if (!assertionsOff && expiryProvider == null) {
      throw new AssertionError();
    }
    this.expiryProvider = expiryProvider;
    if (!assertionsOff && refWatcherProvider == null) {
      throw new AssertionError();
    }
    this.refWatcherProvider = refWatcherProvider;
    if (!assertionsOff && resourcesProvider == null) {
      throw new AssertionError();
    }
    this.resourcesProvider = resourcesProvider;
    if (!assertionsOff && timeSourceProvider == null) {
      throw new AssertionError();
    }
    this.timeSourceProvider = timeSourceProvider;
    if (!assertionsOff && analyticsProvider == null) {
      throw new AssertionError();
    }
    this.analyticsProvider = analyticsProvider;
    if (!assertionsOff && localBroadcastManagerProvider == null) {
      throw new AssertionError();
    }
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  /**
   * A factory that returns the interface type and only forwards its arguments to the constructor.
   */
  public static MembersInjector<UnlimitedChatsFragment> create(
      MembersInjector<RxFragment>
          superInjector,
      Provider<Preference<Long>> expiryProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<ElapsedClock> timeSourceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new UnlimitedChatsFragmentMembersInjector(
        superInjector,
        expiryProvider,
        refWatcherProvider,
        resourcesProvider,
        timeSourceProvider,
        analyticsProvider,
        localBroadcastManagerProvider);
  }

  @Override
  public void injectMembers(UnlimitedChatsFragment instance) {
    // A null target throws NullPointerException before the super injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // RxFragment's fields are injected first, then the fragment's own.
    superInjector.injectMembers(instance);
    // Each get() is called once per injection, so whether two fragments share a value depends on
    // how each provider is bound. If one throws, the fields assigned before it keep their new
    // values.
    instance.expiryTime = expiryProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.timeSource = timeSourceProvider.get();
    instance.analyticsTracker = analyticsProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
  }

}

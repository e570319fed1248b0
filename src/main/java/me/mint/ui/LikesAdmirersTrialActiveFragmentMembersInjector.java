/*
 * Fills the injectable fields of a LikesAdmirersTrialActiveFragment from Dagger providers. The
 * constructor, called directly or through create, keeps an injector for the Fragment supertype and
 * five field providers. injectMembers then runs the supertype injector and assigns each field from
 * its provider with get(). The target fields must be non-private so that this class, in the same
 * package, can write them.
 */
package me.mint.ui;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.gtm.Analytics;

public final class LikesAdmirersTrialActiveFragmentMembersInjector implements MembersInjector<LikesAdmirersTrialActiveFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<Preference<String>> tokenProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<LocalBroadcastManager> broadcastManagerProvider;
  private final Provider<Analytics> gtmProvider;

  public LikesAdmirersTrialActiveFragmentMembersInjector(
      MembersInjector<Fragment> fragmentInjector,
      Provider<Preference<String>> tokenProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<Analytics> gtmProvider) {
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later with a NullPointerException inside injectMembers.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert broadcastManagerProvider != null;
    this.broadcastManagerProvider = broadcastManagerProvider;
    assert gtmProvider != null;
    this.gtmProvider = gtmProvider;
  }

  public static MembersInjector<LikesAdmirersTrialActiveFragment> create(
      MembersInjector<Fragment> fragmentInjector,
      Provider<Preference<String>> tokenProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<Analytics> gtmProvider) {
    return new LikesAdmirersTrialActiveFragmentMembersInjector(fragmentInjector, tokenProvider, refWatcherProvider, resourcesProvider, broadcastManagerProvider, gtmProvider);
  }

  @Override
  public void injectMembers(LikesAdmirersTrialActiveFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is filled first, so Fragment-level injection is complete before this class's
    // own fields are set.
    fragmentInjector.injectMembers(instance);
    // Each injection calls get() once per provider. Whether repeated injections share one object
    // depends on how that provider is scoped.
    instance.accessStatePreference = tokenProvider.get();
    instance.leakWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.localBroadcastManager = broadcastManagerProvider.get();
    instance.analytics = gtmProvider.get();
  }
}

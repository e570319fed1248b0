/*
 * Dagger members injector for LikesAdmirersInviteFriendsFragment. create builds one from eight
 * providers. injectMembers first lets the Fragment injector fill the inherited members, then calls
 * each provider's get and writes the result straight into the matching non-private field of the
 * fragment. Providers are called on every injection, so whether fragments share an instance
 * depends on how each provider is scoped.
 */
package me.mint.ui;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.gtm.Analytics;

/**
 * Fills a LikesAdmirersInviteFriendsFragment: Fragment-level members first, then its seven fields,
 * assigned directly.
 */
public final class LikesAdmirersInviteFriendsFragmentMembersInjector implements MembersInjector<LikesAdmirersInviteFriendsFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<Preference<String>> userNameProvider;
  private final Provider<Preference<Integer>> currentFriendCountProvider;
  private final Provider<Preference<Integer>> requiredFriendCountProvider;
  private final Provider<Preference<String>> inviteMessageFormatProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<Analytics> analyticsTrackerProvider;
  private final Provider<RefWatcher> refWatcherProvider;

  /**
   * The two String and the two Integer preferences share a type, so swapping them compiles and
   * crosses the fields. create forwards in this same order.
   */
  public LikesAdmirersInviteFriendsFragmentMembersInjector(
      MembersInjector<Fragment> fragmentInjector,
      Provider<Preference<String>> userNameProvider,
      Provider<Preference<Integer>> currentFriendCountProvider,
      Provider<Preference<Integer>> requiredFriendCountProvider,
      Provider<Preference<String>> inviteMessageFormatProvider,
      Provider<Resources> resourcesProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<RefWatcher> refWatcherProvider) {
    // These asserts run only when assertions are enabled. Without them, a null provider is stored
    // and only fails later, as a NullPointerException inside injectMembers.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert userNameProvider != null;
    this.userNameProvider = userNameProvider;
    assert currentFriendCountProvider != null;
    this.currentFriendCountProvider = currentFriendCountProvider;
    assert requiredFriendCountProvider != null;
    this.requiredFriendCountProvider = requiredFriendCountProvider;
    assert inviteMessageFormatProvider != null;
    this.inviteMessageFormatProvider = inviteMessageFormatProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor. Callers get back
   * only the MembersInjector interface.
   */
  public static MembersInjector<LikesAdmirersInviteFriendsFragment> create(
      MembersInjector<Fragment> fragmentInjector,
      Provider<Preference<String>> userNameProvider,
      Provider<Preference<Integer>> currentFriendCountProvider,
      Provider<Preference<Integer>> requiredFriendCountProvider,
      Provider<Preference<String>> inviteMessageFormatProvider,
      Provider<Resources> resourcesProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<RefWatcher> refWatcherProvider) {
    return new LikesAdmirersInviteFriendsFragmentMembersInjector(fragmentInjector, userNameProvider, currentFriendCountProvider, requiredFriendCountProvider, inviteMessageFormatProvider, resourcesProvider, analyticsTrackerProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(LikesAdmirersInviteFriendsFragment instance) {
    // Checked before any provider is called, so a null target fails with this message and nothing
    // is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first. If that throws, none of this class's seven fields are
    // written.
    fragmentInjector.injectMembers(instance);
    // The assignments follow the declaration order of the providers. Each get runs once per call,
    // so injecting two fragments asks each provider twice.
    instance.userName = userNameProvider.get();
    instance.currentFriendCount = currentFriendCountProvider.get();
    instance.requiredFriendCount = requiredFriendCountProvider.get();
    instance.inviteMessageFormat = inviteMessageFormatProvider.get();
    instance.resources = resourcesProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.refWatcher = refWatcherProvider.get();
  }
}

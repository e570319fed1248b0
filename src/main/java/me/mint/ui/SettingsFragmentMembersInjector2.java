package me.mint.ui;

import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.a.a.a.g_2;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.a.a_2;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.gtm.Analytics;
import me.mint.data.user.features.UserFeatures2;

/**
 * Fills SettingsFragment2's fields by direct assignment. Those fields must stay non-private for
 * this class to compile.
 */
public final class SettingsFragmentMembersInjector2
    implements MembersInjector<SettingsFragment2> {
  private final a_2<g_2<Boolean>> notificationMessagesEnabledProvider;

  private final a_2<g_2<Boolean>> anonymousModeEnabledProvider;

  private final a_2<ObservableValue<String>> availabilityProvider;

  private final a_2<String> appVersionProvider;

  private final a_2<g_2<String>> userIdProvider;

  private final a_2<ObservableValue<String>> gtmContainerIdProvider;

  private final a_2<g_2<String>> privacyUrlProvider;

  private final a_2<g_2<String>> termsUrlProvider;

  private final a_2<g_2<String>> feedbackUrlProvider;

  private final a_2<RefWatcher> refWatcherProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<ErrorHandler> notifierProvider;

  private final a_2<SyncManager> accountServiceProvider;

  private final a_2<Analytics> analyticsTrackerProvider;

  private final a_2<LocalBroadcastManager> localBroadcastManagerProvider;

  private final a_2<UserFeatures2> userFeaturesProvider;

  private final a_2<g_2<Boolean>> filterEnabledProvider;

  private final MembersInjector<PreferenceFragmentCompat> fragmentInjector;

  public SettingsFragmentMembersInjector2(
      MembersInjector<PreferenceFragmentCompat> fragmentInjector,
      a_2<g_2<Boolean>> notificationMessagesEnabledProvider,
      a_2<g_2<Boolean>> anonymousModeEnabledProvider,
      a_2<ObservableValue<String>> availabilityProvider,
      a_2<String> appVersionProvider,
      a_2<g_2<String>> userIdProvider,
      a_2<ObservableValue<String>> gtmContainerIdProvider,
      a_2<g_2<String>> privacyUrlProvider,
      a_2<g_2<String>> termsUrlProvider,
      a_2<g_2<String>> feedbackUrlProvider,
      a_2<RefWatcher> refWatcherProvider,
      a_2<Resources> resourcesProvider,
      a_2<ErrorHandler> notifierProvider,
      a_2<SyncManager> accountServiceProvider,
      a_2<Analytics> analyticsTrackerProvider,
      a_2<LocalBroadcastManager> localBroadcastManagerProvider,
      a_2<UserFeatures2> userFeaturesProvider,
      a_2<g_2<Boolean>> filterEnabledProvider) {
    // Assertions run only when the VM enables them. Otherwise a null provider is stored silently
    // and fails on the first injection.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert notificationMessagesEnabledProvider != null;
    this.notificationMessagesEnabledProvider = notificationMessagesEnabledProvider;
    assert anonymousModeEnabledProvider != null;
    this.anonymousModeEnabledProvider = anonymousModeEnabledProvider;
    assert availabilityProvider != null;
    this.availabilityProvider = availabilityProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert gtmContainerIdProvider != null;
    this.gtmContainerIdProvider = gtmContainerIdProvider;
    assert privacyUrlProvider != null;
    this.privacyUrlProvider = privacyUrlProvider;
    assert termsUrlProvider != null;
    this.termsUrlProvider = termsUrlProvider;
    assert feedbackUrlProvider != null;
    this.feedbackUrlProvider = feedbackUrlProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert userFeaturesProvider != null;
    this.userFeaturesProvider = userFeaturesProvider;
    assert filterEnabledProvider != null;
    this.filterEnabledProvider = filterEnabledProvider;
  }

  /**
   * A null instance is rejected explicitly. Supertype members are injected first, then each field
   * is taken from its own provider, once per injection.
   */
  @Override
  public void injectMembers(SettingsFragment2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragmentInjector.injectMembers(instance);
    instance.notificationMessagesEnabled = notificationMessagesEnabledProvider.a();
    instance.anonymousModeEnabled = anonymousModeEnabledProvider.a();
    instance.availability = availabilityProvider.a();
    // appVersion is assigned as a String when injection runs.
    instance.appVersion = appVersionProvider.a();
    instance.userId = userIdProvider.a();
    instance.gtmContainerId = gtmContainerIdProvider.a();
    instance.privacyUrl = privacyUrlProvider.a();
    instance.termsUrl = termsUrlProvider.a();
    instance.feedbackUrl = feedbackUrlProvider.a();
    instance.refWatcher = refWatcherProvider.a();
    instance.resources = resourcesProvider.a();
    instance.notifier = notifierProvider.a();
    instance.accountService = accountServiceProvider.a();
    instance.analyticsTracker = analyticsTrackerProvider.a();
    instance.localBroadcastManager = localBroadcastManagerProvider.a();
    instance.userFeatures = userFeaturesProvider.a();
    instance.filterEnabled = filterEnabledProvider.a();
  }

  /**
   * Arguments must follow the constructor order. Three are g_2<Boolean> and four are g_2<String>,
   * so the compiler would not catch a swap.
   */
  public static MembersInjector<SettingsFragment2> create(
      MembersInjector<PreferenceFragmentCompat> fragmentInjector,
      a_2<g_2<Boolean>> notificationMessagesEnabledProvider,
      a_2<g_2<Boolean>> anonymousModeEnabledProvider,
      a_2<ObservableValue<String>> availabilityProvider,
      a_2<String> appVersionProvider,
      a_2<g_2<String>> userIdProvider,
      a_2<ObservableValue<String>> gtmContainerIdProvider,
      a_2<g_2<String>> privacyUrlProvider,
      a_2<g_2<String>> termsUrlProvider,
      a_2<g_2<String>> feedbackUrlProvider,
      a_2<RefWatcher> refWatcherProvider,
      a_2<Resources> resourcesProvider,
      a_2<ErrorHandler> notifierProvider,
      a_2<SyncManager> accountServiceProvider,
      a_2<Analytics> analyticsTrackerProvider,
      a_2<LocalBroadcastManager> localBroadcastManagerProvider,
      a_2<UserFeatures2> userFeaturesProvider,
      a_2<g_2<Boolean>> filterEnabledProvider) {
    return new SettingsFragmentMembersInjector2(
      fragmentInjector,
      notificationMessagesEnabledProvider,
      anonymousModeEnabledProvider,
      availabilityProvider,
      appVersionProvider,
      userIdProvider,
      gtmContainerIdProvider,
      privacyUrlProvider,
      termsUrlProvider,
      feedbackUrlProvider,
      refWatcherProvider,
      resourcesProvider,
      notifierProvider,
      accountServiceProvider,
      analyticsTrackerProvider,
      localBroadcastManagerProvider,
      userFeaturesProvider,
      filterEnabledProvider);
  }
}

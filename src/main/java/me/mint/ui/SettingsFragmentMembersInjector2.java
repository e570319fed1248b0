/*
 * Dagger members injector for SettingsFragment2. The constructor stores one Provider per injected
 * field, plus the injector for PreferenceFragmentCompat. injectMembers first runs that superclass
 * injector and then assigns each field from its provider's get(). Because the fields are written
 * directly from this class, they must stay visible to the me.mint.ui package. create is a static
 * factory with the same parameter order as the constructor.
 */
package me.mint.ui;

import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.gtm.Analytics;
import me.mint.data.user.features.UserFeatures;

public final class SettingsFragmentMembersInjector2
    implements MembersInjector<SettingsFragment2> {
  /**
   * Feeds settingsDirty, which the settings screen sets to true when a general setting change is
   * accepted.
   */
  private final Provider<Preference<Boolean>> settingsDirtyProvider;

  private final Provider<Preference<Boolean>> premiumSettingsDirtyProvider;

  /**
   * Feeds availability, the value the settings listeners compare with "available" before accepting
   * a change.
   */
  private final Provider<ObservableValue<String>> availabilityProvider;

  /**
   * A plain String provider whose value becomes appVersion, used in the version summary and the
   * feedback email.
   */
  private final Provider<String> appVersionProvider;

  private final Provider<Preference<String>> userIdProvider;

  private final Provider<ObservableValue<String>> gtmContainerIdProvider;

  private final Provider<Preference<String>> privacyUrlProvider;

  private final Provider<Preference<String>> termsUrlProvider;

  /**
   * Its value is parsed as the SENDTO target of the feedback email.
   */
  private final Provider<Preference<String>> feedbackUrlProvider;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ErrorHandler> notifierProvider;

  private final Provider<SyncManager> accountServiceProvider;

  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<UserFeatures> userFeaturesProvider;

  /**
   * Feeds filterDirty, set when a filter preference change is accepted. It is the last constructor
   * argument, not next to the other Boolean preferences.
   */
  private final Provider<Preference<Boolean>> filterDirtyProvider;

  /**
   * Injects the superclass's own members, and runs before any of this class's fields are set.
   */
  private final MembersInjector<PreferenceFragmentCompat> fragmentInjector;

  public SettingsFragmentMembersInjector2(
      MembersInjector<PreferenceFragmentCompat> fragmentInjector,
      Provider<Preference<Boolean>> settingsDirtyProvider,
      Provider<Preference<Boolean>> premiumSettingsDirtyProvider,
      Provider<ObservableValue<String>> availabilityProvider,
      Provider<String> appVersionProvider,
      Provider<Preference<String>> userIdProvider,
      Provider<ObservableValue<String>> gtmContainerIdProvider,
      Provider<Preference<String>> privacyUrlProvider,
      Provider<Preference<String>> termsUrlProvider,
      Provider<Preference<String>> feedbackUrlProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<ErrorHandler> notifierProvider,
      Provider<SyncManager> accountServiceProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<UserFeatures> userFeaturesProvider,
      Provider<Preference<Boolean>> filterDirtyProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later, with NullPointerException, inside injectMembers.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert settingsDirtyProvider != null;
    this.settingsDirtyProvider = settingsDirtyProvider;
    assert premiumSettingsDirtyProvider != null;
    this.premiumSettingsDirtyProvider = premiumSettingsDirtyProvider;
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
    assert filterDirtyProvider != null;
    this.filterDirtyProvider = filterDirtyProvider;
  }

  @Override
  public void injectMembers(SettingsFragment2 instance) {
    // A null instance is rejected explicitly, before the superclass injector receives it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members come first, then the fields in the order SettingsFragment2 declares them.
    // Each get() is called once per injection, and whether it returns a shared object depends on
    // the binding behind the provider.
    fragmentInjector.injectMembers(instance);
    instance.settingsDirty = settingsDirtyProvider.get();
    instance.premiumSettingsDirty = premiumSettingsDirtyProvider.get();
    instance.availability = availabilityProvider.get();
    instance.appVersion = appVersionProvider.get();
    instance.userId = userIdProvider.get();
    instance.gtmContainerId = gtmContainerIdProvider.get();
    instance.privacyUrl = privacyUrlProvider.get();
    instance.termsUrl = termsUrlProvider.get();
    instance.feedbackUrl = feedbackUrlProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.notifier = notifierProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.userFeatures = userFeaturesProvider.get();
    instance.filterDirty = filterDirtyProvider.get();
  }

  /**
   * Arguments must follow the constructor order. Three are Preference<Boolean> and four are Preference<String>,
   * so the compiler would not catch a swap.
   */
  public static MembersInjector<SettingsFragment2> create(
      MembersInjector<PreferenceFragmentCompat> fragmentInjector,
      Provider<Preference<Boolean>> settingsDirtyProvider,
      Provider<Preference<Boolean>> premiumSettingsDirtyProvider,
      Provider<ObservableValue<String>> availabilityProvider,
      Provider<String> appVersionProvider,
      Provider<Preference<String>> userIdProvider,
      Provider<ObservableValue<String>> gtmContainerIdProvider,
      Provider<Preference<String>> privacyUrlProvider,
      Provider<Preference<String>> termsUrlProvider,
      Provider<Preference<String>> feedbackUrlProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<ErrorHandler> notifierProvider,
      Provider<SyncManager> accountServiceProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<UserFeatures> userFeaturesProvider,
      Provider<Preference<Boolean>> filterDirtyProvider) {
    // Forwards the arguments unchanged, so the constructor's null asserts apply here too.
    return new SettingsFragmentMembersInjector2(
      fragmentInjector,
      settingsDirtyProvider,
      premiumSettingsDirtyProvider,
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
      filterDirtyProvider);
  }
}

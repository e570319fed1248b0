/*
 * Fills a SettingsFragment's injected fields: the inherited Fragment fields through
 * supertypeInjector, then 26 fields from their own providers. The constructor and create take the
 * providers in one fixed order and only store them. injectMembers reads each provider once per
 * call and writes the value into a fragment field directly, so those fields are at least
 * package-visible. Most of the wiring is Preferences, ObservableValues and two Void Subjects,
 * alongside Android services, analytics, API and discovery types and an ErrorHandler.
 */
package me.mint.ui;

import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.gtm.Analytics;

import rx.subjects.Subject;

public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Handles the fields SettingsFragment inherits from Fragment; injectMembers runs it before any
   * of this class's fields.
   */
  private final MembersInjector<Fragment> supertypeInjector;
  /**
   * Dirty-flag preferences: settingsDirty, filterDirty and, further down, premiumSettingsDirty
   * each receive a Preference<Boolean> from their own provider.
   */
  private final Provider<Preference<Boolean>> settingsDirtyProvider;
  private final Provider<Preference<Boolean>> filterDirtyProvider;
  private final Provider<ObservableValue<String>> userIdStateProvider;
  /**
   * The three notification providers feed notificationMessagesPreference,
   * notificationLikesPreference and notificationInAppVibrationPreference respectively.
   */
  private final Provider<Preference<Boolean>> notificationMessagesPreferenceProvider;
  private final Provider<Preference<Boolean>> notificationLikesPreferenceProvider;
  private final Provider<Preference<Boolean>> notificationInAppVibrationPreferenceProvider;
  private final Provider<Preference<String>> distanceUnitPreferenceProvider;
  /**
   * pendingSaveSubjectProvider and resetSubjectProvider feed pendingSaveSubject and resetSubject.
   * Their items are Void, so subscribers learn only that an event happened.
   */
  private final Provider<Subject<Void, Void>> pendingSaveSubjectProvider;
  private final Provider<Subject<Void, Void>> resetSubjectProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<Analytics> analyticsProvider;
  /**
   * Supplies a MintApiRepository, which injectMembers stores in the apiService field.
   */
  private final Provider<MintApiRepository> apiServiceProvider;
  private final Provider<Preference<Boolean>> premiumSettingsDirtyProvider;
  private final Provider<Preference<Boolean>> anonymousModePreferenceProvider;
  /**
   * Supplies the ErrorHandler for errorReporter, the same type and field name injected into
   * PopularPeopleDialog.
   */
  private final Provider<ErrorHandler> errorReporterProvider;
  /**
   * Supplies a DiscoveredProfileStore, stored in discoveryRepository.
   */
  private final Provider<DiscoveredProfileStore> discoveryRepositoryProvider;
  private final Provider<ObservableValue<Boolean>> resetRequiredFlagProvider;
  /**
   * distancePreferenceProvider and ageRangePreferenceProvider feed distancePreference and
   * ageRangePreference respectively.
   */
  private final Provider<Preference<Integer>> distancePreferenceProvider;
  private final Provider<Preference<Integer>> ageRangePreferenceProvider;
  private final Provider<Preference<String>> lookingForPreferenceProvider;
  /**
   * Supplies an ObservableValue<Long>, stored in lastDiscoveryTime.
   */
  private final Provider<ObservableValue<Long>> lastDiscoveryTimeProvider;
  /**
   * Supplies a NearbyDiscoveryManager, stored in discoverySettings.
   */
  private final Provider<NearbyDiscoveryManager> discoverySettingsProvider;
  /**
   * The second ObservableValue<String> provider after userIdStateProvider; it feeds
   * firstSearchKey.
   */
  private final Provider<ObservableValue<String>> firstSearchKeyProvider;

  /**
   * Many parameters share a type: seven Provider<Preference<Boolean>>, two Provider<Preference<String>>, two
   * Provider<ObservableValue<String>>, two Provider<Subject<Void, Void>> and two
   * Provider<Preference<Integer>>. A swap among them, such as distancePreferenceProvider and
   * ageRangePreferenceProvider, compiles and runs, so argument position alone decides the wiring. Keep
   * the order identical here, in create and in every caller.
   */
  public SettingsFragmentMembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<Preference<Boolean>> settingsDirtyProvider, Provider<Preference<Boolean>> filterDirtyProvider, Provider<ObservableValue<String>> userIdStateProvider, Provider<Preference<Boolean>> notificationMessagesPreferenceProvider, Provider<Preference<Boolean>> notificationLikesPreferenceProvider, Provider<Preference<Boolean>> notificationInAppVibrationPreferenceProvider, Provider<Preference<String>> distanceUnitPreferenceProvider, Provider<Subject<Void, Void>> pendingSaveSubjectProvider, Provider<Subject<Void, Void>> resetSubjectProvider, Provider<Handler> handlerProvider, Provider<RefWatcher> refWatcherProvider, Provider<Resources> resourcesProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<Analytics> analyticsProvider, Provider<MintApiRepository> apiServiceProvider, Provider<Preference<Boolean>> premiumSettingsDirtyProvider, Provider<Preference<Boolean>> anonymousModePreferenceProvider, Provider<ErrorHandler> errorReporterProvider, Provider<DiscoveredProfileStore> discoveryRepositoryProvider, Provider<ObservableValue<Boolean>> resetRequiredFlagProvider, Provider<Preference<Integer>> distancePreferenceProvider, Provider<Preference<Integer>> ageRangePreferenceProvider, Provider<Preference<String>> lookingForPreferenceProvider, Provider<ObservableValue<Long>> lastDiscoveryTimeProvider, Provider<NearbyDiscoveryManager> discoverySettingsProvider, Provider<ObservableValue<String>> firstSearchKeyProvider) {  
    // The asserts run only when Java assertions are enabled. Without them, a null provider is
    // stored and surfaces later as a NullPointerException from injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert settingsDirtyProvider != null;
    this.settingsDirtyProvider = settingsDirtyProvider;
    assert filterDirtyProvider != null;
    this.filterDirtyProvider = filterDirtyProvider;
    assert userIdStateProvider != null;
    this.userIdStateProvider = userIdStateProvider;
    assert notificationMessagesPreferenceProvider != null;
    this.notificationMessagesPreferenceProvider = notificationMessagesPreferenceProvider;
    assert notificationLikesPreferenceProvider != null;
    this.notificationLikesPreferenceProvider = notificationLikesPreferenceProvider;
    assert notificationInAppVibrationPreferenceProvider != null;
    this.notificationInAppVibrationPreferenceProvider = notificationInAppVibrationPreferenceProvider;
    assert distanceUnitPreferenceProvider != null;
    this.distanceUnitPreferenceProvider = distanceUnitPreferenceProvider;
    assert pendingSaveSubjectProvider != null;
    this.pendingSaveSubjectProvider = pendingSaveSubjectProvider;
    assert resetSubjectProvider != null;
    this.resetSubjectProvider = resetSubjectProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert premiumSettingsDirtyProvider != null;
    this.premiumSettingsDirtyProvider = premiumSettingsDirtyProvider;
    assert anonymousModePreferenceProvider != null;
    this.anonymousModePreferenceProvider = anonymousModePreferenceProvider;
    assert errorReporterProvider != null;
    this.errorReporterProvider = errorReporterProvider;
    assert discoveryRepositoryProvider != null;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    assert resetRequiredFlagProvider != null;
    this.resetRequiredFlagProvider = resetRequiredFlagProvider;
    assert distancePreferenceProvider != null;
    this.distancePreferenceProvider = distancePreferenceProvider;
    assert ageRangePreferenceProvider != null;
    this.ageRangePreferenceProvider = ageRangePreferenceProvider;
    assert lookingForPreferenceProvider != null;
    this.lookingForPreferenceProvider = lookingForPreferenceProvider;
    assert lastDiscoveryTimeProvider != null;
    this.lastDiscoveryTimeProvider = lastDiscoveryTimeProvider;
    assert discoverySettingsProvider != null;
    this.discoverySettingsProvider = discoverySettingsProvider;
    assert firstSearchKeyProvider != null;
    this.firstSearchKeyProvider = firstSearchKeyProvider;
  }

  /**
   * Static factory that passes its arguments, unchanged and in the same order, to the constructor.
   */
  public static MembersInjector<SettingsFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<Preference<Boolean>> settingsDirtyProvider, Provider<Preference<Boolean>> filterDirtyProvider, Provider<ObservableValue<String>> userIdStateProvider, Provider<Preference<Boolean>> notificationMessagesPreferenceProvider, Provider<Preference<Boolean>> notificationLikesPreferenceProvider, Provider<Preference<Boolean>> notificationInAppVibrationPreferenceProvider, Provider<Preference<String>> distanceUnitPreferenceProvider, Provider<Subject<Void, Void>> pendingSaveSubjectProvider, Provider<Subject<Void, Void>> resetSubjectProvider, Provider<Handler> handlerProvider, Provider<RefWatcher> refWatcherProvider, Provider<Resources> resourcesProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<Analytics> analyticsProvider, Provider<MintApiRepository> apiServiceProvider, Provider<Preference<Boolean>> premiumSettingsDirtyProvider, Provider<Preference<Boolean>> anonymousModePreferenceProvider, Provider<ErrorHandler> errorReporterProvider, Provider<DiscoveredProfileStore> discoveryRepositoryProvider, Provider<ObservableValue<Boolean>> resetRequiredFlagProvider, Provider<Preference<Integer>> distancePreferenceProvider, Provider<Preference<Integer>> ageRangePreferenceProvider, Provider<Preference<String>> lookingForPreferenceProvider, Provider<ObservableValue<Long>> lastDiscoveryTimeProvider, Provider<NearbyDiscoveryManager> discoverySettingsProvider, Provider<ObservableValue<String>> firstSearchKeyProvider) {  
      return new SettingsFragmentMembersInjector(supertypeInjector, settingsDirtyProvider, filterDirtyProvider, userIdStateProvider, notificationMessagesPreferenceProvider, notificationLikesPreferenceProvider, notificationInAppVibrationPreferenceProvider, distanceUnitPreferenceProvider, pendingSaveSubjectProvider, resetSubjectProvider, handlerProvider, refWatcherProvider, resourcesProvider, localBroadcastManagerProvider, analyticsProvider, apiServiceProvider, premiumSettingsDirtyProvider, anonymousModePreferenceProvider, errorReporterProvider, discoveryRepositoryProvider, resetRequiredFlagProvider, distancePreferenceProvider, ageRangePreferenceProvider, lookingForPreferenceProvider, lastDiscoveryTimeProvider, discoverySettingsProvider, firstSearchKeyProvider);
  }

  /**
   * A null fragment is rejected before any provider is touched, so nothing is half-injected.
   */
  @Override public void injectMembers(SettingsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates the inherited fields first. If this throws, none of the assignments below run.
    supertypeInjector.injectMembers(instance);
    // Each get() runs once per injection. Whether two fragments share a value depends on each
    // provider's binding, and an exception from any get() leaves the later fields unset.
    instance.settingsDirty = settingsDirtyProvider.get();
    instance.filterDirty = filterDirtyProvider.get();
    instance.userIdState = userIdStateProvider.get();
    instance.notificationMessagesPreference = notificationMessagesPreferenceProvider.get();
    instance.notificationLikesPreference = notificationLikesPreferenceProvider.get();
    instance.notificationInAppVibrationPreference = notificationInAppVibrationPreferenceProvider.get();
    instance.distanceUnitPreference = distanceUnitPreferenceProvider.get();
    // Whether the fragment's Subjects are shared with other injected objects depends on the
    // bindings behind these two providers, not on this class.
    instance.pendingSaveSubject = pendingSaveSubjectProvider.get();
    instance.resetSubject = resetSubjectProvider.get();
    instance.handler = handlerProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.analyticsTracker = analyticsProvider.get();
    // apiService and discoveryRepository receive repository types whose names differ from the
    // field names, so match them by provider type when editing.
    instance.apiService = apiServiceProvider.get();
    instance.premiumSettingsDirty = premiumSettingsDirtyProvider.get();
    instance.anonymousModePreference = anonymousModePreferenceProvider.get();
    instance.errorReporter = errorReporterProvider.get();
    instance.discoveryRepository = discoveryRepositoryProvider.get();
    // resetRequiredFlag is the only ObservableValue<Boolean> here and cannot be swapped with
    // another parameter by position.
    instance.resetRequiredFlag = resetRequiredFlagProvider.get();
    instance.distancePreference = distancePreferenceProvider.get();
    instance.ageRangePreference = ageRangePreferenceProvider.get();
    instance.lookingForPreference = lookingForPreferenceProvider.get();
    instance.lastDiscoveryTime = lastDiscoveryTimeProvider.get();
    instance.discoverySettings = discoverySettingsProvider.get();
    // Last assignment. A new injected field needs a matching parameter in the constructor and
    // create, a stored provider and a line here, all at the same position in the order.
    instance.firstSearchKey = firstSearchKeyProvider.get();
  }
}

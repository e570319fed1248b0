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

/**
 * Fills SettingsFragment's injectable fields after the Fragment supertype injector has run.
 */
public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Preference<Boolean>> hasPendingProfileUpdateProvider;
  private final Provider<Preference<Boolean>> showAgeRangeFlagProvider;
  private final Provider<ObservableValue<String>> userIdStateProvider;
  private final Provider<Preference<Boolean>> showGenderFlagProvider;
  private final Provider<Preference<Boolean>> showDistanceFlagProvider;
  private final Provider<Preference<Boolean>> showLocationFlagProvider;
  private final Provider<Preference<String>> locationLabelStateProvider;
  private final Provider<Subject<Void, Void>> pendingSaveSubjectProvider;
  private final Provider<Subject<Void, Void>> resetSubjectProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<MintApiRepository> apiServiceProvider;
  private final Provider<Preference<Boolean>> pendingNotificationFlagProvider;
  private final Provider<Preference<Boolean>> pendingLocationFlagProvider;
  private final Provider<ErrorHandler> errorReporterProvider;
  private final Provider<DiscoveredProfileStore> discoveryRepositoryProvider;
  private final Provider<ObservableValue<Boolean>> resetRequiredFlagProvider;
  private final Provider<Preference<Integer>> minAgeStateProvider;
  private final Provider<Preference<Integer>> maxAgeStateProvider;
  private final Provider<Preference<String>> genderStateProvider;
  private final Provider<ObservableValue<Long>> distanceStateProvider;
  private final Provider<NearbyDiscoveryManager> discoverySettingsProvider;
  private final Provider<ObservableValue<String>> accountIdStateProvider;

  /**
   * Many parameters share a type: seven Provider<Preference<Boolean>>, two Provider<Preference<String>>, two
   * Provider<ObservableValue<String>>, two Provider<Subject<Void, Void>> and two
   * Provider<Preference<Integer>>. A swap among them, such as minAgeStateProvider and
   * maxAgeStateProvider, compiles and runs, so argument position alone decides the wiring. Keep
   * the order identical here, in create and in every caller.
   */
  public SettingsFragmentMembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<Preference<Boolean>> hasPendingProfileUpdateProvider, Provider<Preference<Boolean>> showAgeRangeFlagProvider, Provider<ObservableValue<String>> userIdStateProvider, Provider<Preference<Boolean>> showGenderFlagProvider, Provider<Preference<Boolean>> showDistanceFlagProvider, Provider<Preference<Boolean>> showLocationFlagProvider, Provider<Preference<String>> locationLabelStateProvider, Provider<Subject<Void, Void>> pendingSaveSubjectProvider, Provider<Subject<Void, Void>> resetSubjectProvider, Provider<Handler> handlerProvider, Provider<RefWatcher> refWatcherProvider, Provider<Resources> resourcesProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<Analytics> analyticsProvider, Provider<MintApiRepository> apiServiceProvider, Provider<Preference<Boolean>> pendingNotificationFlagProvider, Provider<Preference<Boolean>> pendingLocationFlagProvider, Provider<ErrorHandler> errorReporterProvider, Provider<DiscoveredProfileStore> discoveryRepositoryProvider, Provider<ObservableValue<Boolean>> resetRequiredFlagProvider, Provider<Preference<Integer>> minAgeStateProvider, Provider<Preference<Integer>> maxAgeStateProvider, Provider<Preference<String>> genderStateProvider, Provider<ObservableValue<Long>> distanceStateProvider, Provider<NearbyDiscoveryManager> discoverySettingsProvider, Provider<ObservableValue<String>> accountIdStateProvider) {  
    // These assertions run only when the JVM enables them. Otherwise a null provider is stored and
    // fails only at get() inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert hasPendingProfileUpdateProvider != null;
    this.hasPendingProfileUpdateProvider = hasPendingProfileUpdateProvider;
    assert showAgeRangeFlagProvider != null;
    this.showAgeRangeFlagProvider = showAgeRangeFlagProvider;
    assert userIdStateProvider != null;
    this.userIdStateProvider = userIdStateProvider;
    assert showGenderFlagProvider != null;
    this.showGenderFlagProvider = showGenderFlagProvider;
    assert showDistanceFlagProvider != null;
    this.showDistanceFlagProvider = showDistanceFlagProvider;
    assert showLocationFlagProvider != null;
    this.showLocationFlagProvider = showLocationFlagProvider;
    assert locationLabelStateProvider != null;
    this.locationLabelStateProvider = locationLabelStateProvider;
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
    assert pendingNotificationFlagProvider != null;
    this.pendingNotificationFlagProvider = pendingNotificationFlagProvider;
    assert pendingLocationFlagProvider != null;
    this.pendingLocationFlagProvider = pendingLocationFlagProvider;
    assert errorReporterProvider != null;
    this.errorReporterProvider = errorReporterProvider;
    assert discoveryRepositoryProvider != null;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    assert resetRequiredFlagProvider != null;
    this.resetRequiredFlagProvider = resetRequiredFlagProvider;
    assert minAgeStateProvider != null;
    this.minAgeStateProvider = minAgeStateProvider;
    assert maxAgeStateProvider != null;
    this.maxAgeStateProvider = maxAgeStateProvider;
    assert genderStateProvider != null;
    this.genderStateProvider = genderStateProvider;
    assert distanceStateProvider != null;
    this.distanceStateProvider = distanceStateProvider;
    assert discoverySettingsProvider != null;
    this.discoverySettingsProvider = discoverySettingsProvider;
    assert accountIdStateProvider != null;
    this.accountIdStateProvider = accountIdStateProvider;
  }

  /**
   * Pass-through factory. Its parameter order must match the constructor exactly, for the
   * same-type reasons given there.
   */
  public static MembersInjector<SettingsFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<Preference<Boolean>> hasPendingProfileUpdateProvider, Provider<Preference<Boolean>> showAgeRangeFlagProvider, Provider<ObservableValue<String>> userIdStateProvider, Provider<Preference<Boolean>> showGenderFlagProvider, Provider<Preference<Boolean>> showDistanceFlagProvider, Provider<Preference<Boolean>> showLocationFlagProvider, Provider<Preference<String>> locationLabelStateProvider, Provider<Subject<Void, Void>> pendingSaveSubjectProvider, Provider<Subject<Void, Void>> resetSubjectProvider, Provider<Handler> handlerProvider, Provider<RefWatcher> refWatcherProvider, Provider<Resources> resourcesProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<Analytics> analyticsProvider, Provider<MintApiRepository> apiServiceProvider, Provider<Preference<Boolean>> pendingNotificationFlagProvider, Provider<Preference<Boolean>> pendingLocationFlagProvider, Provider<ErrorHandler> errorReporterProvider, Provider<DiscoveredProfileStore> discoveryRepositoryProvider, Provider<ObservableValue<Boolean>> resetRequiredFlagProvider, Provider<Preference<Integer>> minAgeStateProvider, Provider<Preference<Integer>> maxAgeStateProvider, Provider<Preference<String>> genderStateProvider, Provider<ObservableValue<Long>> distanceStateProvider, Provider<NearbyDiscoveryManager> discoverySettingsProvider, Provider<ObservableValue<String>> accountIdStateProvider) {  
      return new SettingsFragmentMembersInjector(supertypeInjector, hasPendingProfileUpdateProvider, showAgeRangeFlagProvider, userIdStateProvider, showGenderFlagProvider, showDistanceFlagProvider, showLocationFlagProvider, locationLabelStateProvider, pendingSaveSubjectProvider, resetSubjectProvider, handlerProvider, refWatcherProvider, resourcesProvider, localBroadcastManagerProvider, analyticsProvider, apiServiceProvider, pendingNotificationFlagProvider, pendingLocationFlagProvider, errorReporterProvider, discoveryRepositoryProvider, resetRequiredFlagProvider, minAgeStateProvider, maxAgeStateProvider, genderStateProvider, distanceStateProvider, discoverySettingsProvider, accountIdStateProvider);
  }

  @Override public void injectMembers(SettingsFragment instance) {  
    // A null instance fails here with this message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are set before this class's fields. If this call throws, every field
    // below stays unset.
    supertypeInjector.injectMembers(instance);
    // Each get() runs once per injection. Whether an object is shared with other instances depends
    // on the binding behind the provider, not on this class.
    instance.hasPendingProfileUpdate = hasPendingProfileUpdateProvider.get();
    instance.showAgeRangeFlag = showAgeRangeFlagProvider.get();
    instance.userIdState = userIdStateProvider.get();
    instance.showGenderFlag = showGenderFlagProvider.get();
    instance.showDistanceFlag = showDistanceFlagProvider.get();
    instance.showLocationFlag = showLocationFlagProvider.get();
    instance.locationLabelState = locationLabelStateProvider.get();
    // pendingSaveSubject and resetSubject come from separate get() calls. Whether they are the
    // same object depends on their bindings.
    instance.pendingSaveSubject = pendingSaveSubjectProvider.get();
    instance.resetSubject = resetSubjectProvider.get();
    instance.handler = handlerProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.analyticsTracker = analyticsProvider.get();
    // Names differ from types here: apiServiceProvider supplies a MintApiRepository,
    // discoveryRepositoryProvider a DiscoveredProfileStore and discoverySettingsProvider a
    // NearbyDiscoveryManager. analyticsProvider fills analyticsTracker.
    instance.apiService = apiServiceProvider.get();
    instance.pendingNotificationFlag = pendingNotificationFlagProvider.get();
    instance.pendingLocationFlag = pendingLocationFlagProvider.get();
    instance.errorReporter = errorReporterProvider.get();
    instance.discoveryRepository = discoveryRepositoryProvider.get();
    instance.resetRequiredFlag = resetRequiredFlagProvider.get();
    // Min and max age come from separate providers, and nothing here checks that min is at most
    // max.
    instance.minAgeState = minAgeStateProvider.get();
    instance.maxAgeState = maxAgeStateProvider.get();
    instance.genderState = genderStateProvider.get();
    instance.distanceState = distanceStateProvider.get();
    instance.discoverySettings = discoverySettingsProvider.get();
    instance.accountIdState = accountIdStateProvider.get();
  }
}

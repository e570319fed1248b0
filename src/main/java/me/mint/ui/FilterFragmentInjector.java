/*
 * Fills the injectable fields of a FilterFragment through Dagger's MembersInjector interface.
 * Construction, either directly or through create, stores one superclass injector typed for the
 * support Fragment and fourteen providers. injectMembers runs that superclass injector first and
 * then copies one provider result into each of fourteen fields. The fields are final, so an
 * instance keeps no per-call state and may inject any number of fragments. Three values arrive as
 * ObservableValue and four as rx Preference wrappers.
 */
package me.mint.ui;

import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.gtm.Analytics;

public final class FilterFragmentInjector
    implements dagger.MembersInjector<FilterFragment> {
  /**
   * Handles the fields declared in the support Fragment superclass.
   */
  private final dagger.MembersInjector<Fragment> parentInjector;
  /**
   * Supplies the ObservableValue<Boolean> stored in booleanPreference. It is separate from
   * booleanValueProvider, which supplies a Preference<Boolean> for filterChangedPreference.
   */
  private final javax.inject.Provider<ObservableValue<Boolean>> booleanPrefProvider;
  /**
   * Supplies the ObservableValue<Long> assigned to lastDiscoveryTime.
   */
  private final javax.inject.Provider<ObservableValue<Long>> lastDiscoveryTimeProvider;
  private final javax.inject.Provider<ObservableValue<String>> firstSearchKeyProvider;
  /**
   * Supplies the android.os.Handler stored in the fragment's handler field.
   */
  private final javax.inject.Provider<Handler> handlerProvider;
  private final javax.inject.Provider<Preference<Boolean>> booleanValueProvider;
  private final javax.inject.Provider<Preference<Integer>> distancePreferenceProvider;
  /**
   * This shares the type Preference<Integer> with distancePreferenceProvider, so only position tells them
   * apart. Swapping the two in a constructor or create call still compiles but exchanges the
   * distance and age range preferences.
   */
  private final javax.inject.Provider<Preference<Integer>> ageRangePreferenceProvider;
  private final javax.inject.Provider<Preference<String>> lookingForPreferenceProvider;
  private final javax.inject.Provider<RefWatcher> refWatcherProvider;
  private final javax.inject.Provider<Resources> resourcesProvider;
  private final javax.inject.Provider<ErrorHandler> errorHandlerProvider;
  /**
   * Supplies the Analytics object, which ends up in screenTracker.
   */
  private final javax.inject.Provider<Analytics> gtmManagerProvider;
  private final javax.inject.Provider<MintApiRepository> apiServiceProvider;
  /**
   * Supplies the LocalBroadcastManager assigned to broadcastManager.
   */
  private final javax.inject.Provider<android.support.v4.content.LocalBroadcastManager> contextProvider;

  public FilterFragmentInjector(
      dagger.MembersInjector<Fragment> parentInjector,
      javax.inject.Provider<ObservableValue<Boolean>> booleanPrefProvider,
      javax.inject.Provider<ObservableValue<Long>> lastDiscoveryTimeProvider,
      javax.inject.Provider<ObservableValue<String>> firstSearchKeyProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<Preference<Boolean>> booleanValueProvider,
      javax.inject.Provider<Preference<Integer>> distancePreferenceProvider,
      javax.inject.Provider<Preference<Integer>> ageRangePreferenceProvider,
      javax.inject.Provider<Preference<String>> lookingForPreferenceProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Analytics> gtmManagerProvider,
      javax.inject.Provider<MintApiRepository> apiServiceProvider,
      javax.inject.Provider<android.support.v4.content.LocalBroadcastManager> contextProvider) {
    // Each assert is skipped unless assertions are enabled at runtime. In that case a null
    // provider is kept and only fails with a NullPointerException once injectMembers calls it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert booleanPrefProvider != null;
    this.booleanPrefProvider = booleanPrefProvider;
    assert lastDiscoveryTimeProvider != null;
    this.lastDiscoveryTimeProvider = lastDiscoveryTimeProvider;
    assert firstSearchKeyProvider != null;
    this.firstSearchKeyProvider = firstSearchKeyProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert booleanValueProvider != null;
    this.booleanValueProvider = booleanValueProvider;
    assert distancePreferenceProvider != null;
    this.distancePreferenceProvider = distancePreferenceProvider;
    assert ageRangePreferenceProvider != null;
    this.ageRangePreferenceProvider = ageRangePreferenceProvider;
    assert lookingForPreferenceProvider != null;
    this.lookingForPreferenceProvider = lookingForPreferenceProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert gtmManagerProvider != null;
    this.gtmManagerProvider = gtmManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. The two Preference<Integer>
   * providers must stay in the order distance, then age range.
   */
  public static dagger.MembersInjector<FilterFragment> create(
      dagger.MembersInjector<Fragment> parentInjector,
      javax.inject.Provider<ObservableValue<Boolean>> booleanPrefProvider,
      javax.inject.Provider<ObservableValue<Long>> lastDiscoveryTimeProvider,
      javax.inject.Provider<ObservableValue<String>> firstSearchKeyProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<Preference<Boolean>> booleanValueProvider,
      javax.inject.Provider<Preference<Integer>> distancePreferenceProvider,
      javax.inject.Provider<Preference<Integer>> ageRangePreferenceProvider,
      javax.inject.Provider<Preference<String>> lookingForPreferenceProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<Analytics> gtmManagerProvider,
      javax.inject.Provider<MintApiRepository> apiServiceProvider,
      javax.inject.Provider<android.support.v4.content.LocalBroadcastManager> contextProvider) {
    // Returns a new injector on every call; nothing is cached between calls.
    return
        new FilterFragmentInjector(
            parentInjector,
            booleanPrefProvider,
            lastDiscoveryTimeProvider,
            firstSearchKeyProvider,
            handlerProvider,
            booleanValueProvider,
            distancePreferenceProvider,
            ageRangePreferenceProvider,
            lookingForPreferenceProvider,
            refWatcherProvider,
            resourcesProvider,
            errorHandlerProvider,
            gtmManagerProvider,
            apiServiceProvider,
            contextProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    // A null fragment is rejected before the superclass injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes before the subclass field writes, keeping the base-class-first
    // order.
    parentInjector.injectMembers(instance);
    // Each get() runs once per injectMembers call, in the order listed. If a provider throws, the
    // remaining assignments are skipped and the later fields stay unset.
    instance.booleanPreference = booleanPrefProvider.get();
    instance.lastDiscoveryTime = lastDiscoveryTimeProvider.get();
    instance.firstSearchKey = firstSearchKeyProvider.get();
    instance.handler = handlerProvider.get();
    // The Preference<Boolean> from booleanValueProvider is stored as filterChangedPreference.
    instance.filterChangedPreference = booleanValueProvider.get();
    instance.distancePreference = distancePreferenceProvider.get();
    instance.ageRangePreference = ageRangePreferenceProvider.get();
    instance.lookingForPreference = lookingForPreferenceProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.errorReporter = errorHandlerProvider.get();
    // gtmManagerProvider yields the Analytics instance written to screenTracker.
    instance.screenTracker = gtmManagerProvider.get();
    // The MintApiRepository becomes filterApi.
    instance.filterApi = apiServiceProvider.get();
    instance.broadcastManager = contextProvider.get();
  }
}

/*
 * Fills the injectable fields of a FilterPreferenceFragment under Dagger's MembersInjector
 * contract. A superclass injector for PreferenceFragmentCompat and seven providers are stored at
 * construction, either directly or through create. injectMembers runs the superclass injector and
 * then assigns seven fields from the providers. The fragment's change listener reads lookingFor,
 * availableOnly and errorHandler, so those values must be in place before the user edits a filter
 * entry.
 */
package me.mint.ui;

import android.support.v7.preference.PreferenceFragmentCompat;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;

public final class FilterPreferenceFragmentInjector
    implements dagger.MembersInjector<FilterPreferenceFragment> {
  private final dagger.MembersInjector<PreferenceFragmentCompat> parentInjector;
  /**
   * Supplies the Preference<Boolean> that the fragment's listener sets to true, stored as
   * availableOnly.
   */
  private final javax.inject.Provider<Preference<Boolean>> availableOnlyProvider;
  /**
   * Supplies the ObservableValue<String> whose value the listener compares with "available".
   */
  private final javax.inject.Provider<ObservableValue<String>> lookingForProvider;
  /**
   * This shares the type Preference<Integer> with ageProvider, so only argument position keeps distance
   * and age from being swapped.
   */
  private final javax.inject.Provider<Preference<Integer>> distanceProvider;
  private final javax.inject.Provider<Preference<Integer>> ageProvider;
  /**
   * Supplies the Preference<String> stored in selectedLocation.
   */
  private final javax.inject.Provider<Preference<String>> locationProvider;
  private final javax.inject.Provider<ErrorHandler> errorHandlerProvider;
  private final javax.inject.Provider<RefWatcher> refWatcherProvider;

  public FilterPreferenceFragmentInjector(
      dagger.MembersInjector<PreferenceFragmentCompat> parentInjector,
      javax.inject.Provider<Preference<Boolean>> availableOnlyProvider,
      javax.inject.Provider<ObservableValue<String>> lookingForProvider,
      javax.inject.Provider<Preference<Integer>> distanceProvider,
      javax.inject.Provider<Preference<Integer>> ageProvider,
      javax.inject.Provider<Preference<String>> locationProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider) {
    // The asserts take effect only with assertions enabled. Otherwise a null provider is accepted,
    // and the NullPointerException comes from the first injectMembers call.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert availableOnlyProvider != null;
    this.availableOnlyProvider = availableOnlyProvider;
    assert lookingForProvider != null;
    this.lookingForProvider = lookingForProvider;
    assert distanceProvider != null;
    this.distanceProvider = distanceProvider;
    assert ageProvider != null;
    this.ageProvider = ageProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
  }

  /**
   * Forwards to the constructor in the same order and returns a fresh injector each time.
   */
  public static dagger.MembersInjector<FilterPreferenceFragment> create(
      dagger.MembersInjector<PreferenceFragmentCompat> parentInjector,
      javax.inject.Provider<Preference<Boolean>> availableOnlyProvider,
      javax.inject.Provider<ObservableValue<String>> lookingForProvider,
      javax.inject.Provider<Preference<Integer>> distanceProvider,
      javax.inject.Provider<Preference<Integer>> ageProvider,
      javax.inject.Provider<Preference<String>> locationProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider) {
    return
        new FilterPreferenceFragmentInjector(
            parentInjector,
            availableOnlyProvider,
            lookingForProvider,
            distanceProvider,
            ageProvider,
            locationProvider,
            errorHandlerProvider,
            refWatcherProvider);
  }

  @Override
  public void injectMembers(FilterPreferenceFragment instance) {
    // Null fragments are refused with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before any field of this subclass.
    parentInjector.injectMembers(instance);
    // Each provider is asked once per call; if one throws, the fields after it stay unassigned.
    instance.availableOnly = availableOnlyProvider.get();
    instance.lookingFor = lookingForProvider.get();
    instance.distanceKm = distanceProvider.get();
    instance.ageYears = ageProvider.get();
    instance.selectedLocation = locationProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.refWatcher = refWatcherProvider.get();
  }
}

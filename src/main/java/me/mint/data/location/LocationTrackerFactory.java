/*
 * Dagger factory that builds a LocationUpdater by resolving eleven dependencies from their
 * providers and passing them to LocationFunctionsModule. Each get() asks every provider again, so
 * unscoped bindings such as the last-location holder or the in-memory flags come back as new
 * instances. The resulting updater therefore shares state with other consumers only through the
 * persisted preferences or through providers that are scoped elsewhere. The constructor and
 * create() take the same arguments in the same order, and get() relies on that order to pass each
 * value to the matching module parameter.
 */
package me.mint.data.location;

import android.location.Location;
import android.location.LocationManager;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.mint.ObservableValue;

public final class LocationTrackerFactory implements Factory<LocationUpdater> {
  private final LocationFunctionsModule module;
  /**
   * Supplies the holder into which the updater writes each handled location.
   */
  private final Provider<ObservableValue<Location>> lastLocationHolderProvider;
  /**
   * latitudeProvider and longitudeProvider share the type Provider<Preference<Float>>, so only
   * their position tells them apart when wiring.
   */
  private final Provider<Preference<Float>> latitudeProvider;
  private final Provider<Preference<Float>> longitudeProvider;
  private final Provider<Preference<Long>> timeProvider;
  private final Provider<Preference<Boolean>> locationAcquiredProvider;
  /**
   * Supplies the Google API client; the updater requests or removes fused updates only while this
   * client is connected.
   */
  private final Provider<GoogleApiClient> apiClientProvider;
  private final Provider<Preference<Boolean>> permissionGrantedProvider;
  /**
   * Supplies the send-enabled flag, which the updater keeps as locationEnabled; fused updates are
   * requested only while it holds TRUE.
   */
  private final Provider<ObservableValue<Boolean>> locationEnabledProvider;
  /**
   * Supplies the flag that stopUpdates reads to decide whether to remove the platform listener.
   */
  private final Provider<ObservableValue<Boolean>> legacyUpdatesActiveProvider;
  private final Provider<LocationManager> locationManagerProvider;
  /**
   * Supplies a LocationRequest built from the tuning values at the moment this provider is
   * invoked.
   */
  private final Provider<LocationRequest> locationRequestProvider;

  public LocationTrackerFactory(
      LocationFunctionsModule module, 
      Provider<ObservableValue<Location>> lastLocationHolderProvider, 
      Provider<Preference<Float>> latitudeProvider, 
      Provider<Preference<Float>> longitudeProvider, 
      Provider<Preference<Long>> timeProvider, 
      Provider<Preference<Boolean>> locationAcquiredProvider, 
      Provider<GoogleApiClient> apiClientProvider, 
      Provider<Preference<Boolean>> permissionGrantedProvider, 
      Provider<ObservableValue<Boolean>> locationEnabledProvider, 
      Provider<ObservableValue<Boolean>> legacyUpdatesActiveProvider, 
      Provider<LocationManager> locationManagerProvider, 
      Provider<LocationRequest> locationRequestProvider) {  
    // These asserts run only when assertions are enabled; when they are off, a null provider is
    // stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert lastLocationHolderProvider != null;
    this.lastLocationHolderProvider = lastLocationHolderProvider;
    assert latitudeProvider != null;
    this.latitudeProvider = latitudeProvider;
    assert longitudeProvider != null;
    this.longitudeProvider = longitudeProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
    assert locationAcquiredProvider != null;
    this.locationAcquiredProvider = locationAcquiredProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert permissionGrantedProvider != null;
    this.permissionGrantedProvider = permissionGrantedProvider;
    assert locationEnabledProvider != null;
    this.locationEnabledProvider = locationEnabledProvider;
    assert legacyUpdatesActiveProvider != null;
    this.legacyUpdatesActiveProvider = legacyUpdatesActiveProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert locationRequestProvider != null;
    this.locationRequestProvider = locationRequestProvider;
  }

  @Override
  public LocationUpdater get() {  
    // The providers are called in argument order, so any side effects of building one dependency
    // happen before the next is built. The two Float providers and the two Boolean-flag providers
    // must keep these positions to reach the right module parameters.
    LocationUpdater locationUpdater =
        module.provideLocationTracker(
            lastLocationHolderProvider.get(), 
            latitudeProvider.get(), 
            longitudeProvider.get(), 
            timeProvider.get(), 
            locationAcquiredProvider.get(), 
            apiClientProvider.get(), 
            permissionGrantedProvider.get(), 
            locationEnabledProvider.get(), 
            legacyUpdatesActiveProvider.get(), 
            locationManagerProvider.get(), 
            locationRequestProvider.get());
    // A null updater is rejected because the module method is not nullable.
    if (locationUpdater == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return locationUpdater;
  }

  public static Factory<LocationUpdater> create(
      LocationFunctionsModule module, 
      Provider<ObservableValue<Location>> lastLocationHolderProvider, 
      Provider<Preference<Float>> latitudeProvider, 
      Provider<Preference<Float>> longitudeProvider, 
      Provider<Preference<Long>> timeProvider, 
      Provider<Preference<Boolean>> locationAcquiredProvider, 
      Provider<GoogleApiClient> apiClientProvider, 
      Provider<Preference<Boolean>> permissionGrantedProvider, 
      Provider<ObservableValue<Boolean>> locationEnabledProvider, 
      Provider<ObservableValue<Boolean>> legacyUpdatesActiveProvider, 
      Provider<LocationManager> locationManagerProvider, 
      Provider<LocationRequest> locationRequestProvider) {  
    // The arguments are forwarded unchanged, in the constructor's order.
    return new LocationTrackerFactory(
        module, 
        lastLocationHolderProvider, 
        latitudeProvider, 
        longitudeProvider, 
        timeProvider, 
        locationAcquiredProvider, 
        apiClientProvider, 
        permissionGrantedProvider, 
        locationEnabledProvider, 
        legacyUpdatesActiveProvider, 
        locationManagerProvider, 
        locationRequestProvider);
  }
  
}

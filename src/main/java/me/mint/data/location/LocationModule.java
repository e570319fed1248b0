/*
 * Dagger module that supplies the location state. It provides preferences persisted in
 * RxSharedPreferences (the acquired flag, permission granted and denied, latitude, longitude and
 * time), in-memory ObservableValue flags and tuning values, the platform LocationManager, a
 * permission helper, and a LocationRequest built from the tuning values. None of the providers
 * here is scoped, so each injection gets a new ObservableValue. Preferences that use the same key
 * still read and write the same stored value. LocationFunctionsModule consumes many of these
 * bindings to build the updater.
 */
package me.mint.data.location;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.android.gms.location.LocationRequest;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.location.LocationPermissionHelper;

@Module
public class LocationModule {

    @Provides
    @LocationAcquired
    Preference<Boolean> provideLocationAcquired(RxSharedPreferences rxPref) {
        // Stays false until LocationUpdaterImpl handles a first non-null fix.
        return rxPref.getBoolean("locationAcquired", false);
    }

    @Provides
    LocationRequest provideLocationRequest(@IntervalMilis ObservableValue<Long> intervalSeconds,
                                           @FastestIntervalMilis ObservableValue<Integer> fastestIntervalMilis,
                                           @SmallestDisplacement ObservableValue<Integer> smallestDisplacement,
                                           @Priority ObservableValue<Integer> priority) {

        // Each getValue() below is unboxed, so a holder with no value throws NullPointerException
        // while the request is being built.
        LocationRequest locationRequest = new LocationRequest();
        // The interval value is multiplied by 1000 before setInterval, which takes milliseconds;
        // for example, a value of 5 gives 5000 ms.
        locationRequest.setInterval(1000L * intervalSeconds.getValue());
        // The fastest interval, displacement and priority are passed through unconverted: the
        // fastest interval is in milliseconds and the displacement is in meters.
        locationRequest.setFastestInterval(fastestIntervalMilis.getValue());
        locationRequest.setSmallestDisplacement(smallestDisplacement.getValue());
        locationRequest.setPriority(priority.getValue());
        // The request is read once, when it is provided, so later changes to these
        // ObservableValues do not reach a request that has already been built.
        return locationRequest;
    }

    @Provides
    LocationPermissionHelper provideLocationHelper(Application app) {
        // Any Application that is not a MintApp fails here with ClassCastException.
        return new LocationPermissionHelper((MintApp) app);
    }

    @Provides
    ObservableValue<Location> provideLastLocationHolder() {
        // Starts empty; LocationUpdaterImpl fills it with each location it handles.
        return new ObservableValue<>();
    }

    @Provides
    LocationManager provideLocationManager(Application application) {
        return (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @LocationPermissionGranted
    Preference<Boolean> provideLocationPermissionGranted(RxSharedPreferences rxPref) {
        // Defaults to false; LocationUpdaterImpl.startUpdates overwrites it with the current
        // fine-location check on every call.
        return rxPref.getBoolean("locationPermissionGranted", false);
    }

    @Provides
    @LocationPermissionGrantedFlag
    ObservableValue<Boolean> provideLocationPermissionGrantedFlag() {
        // This in-memory counterpart starts false and is not persisted, unlike the preference
        // above it.
        return new ObservableValue<>(false);
    }

    @Provides
    @LocationPermissionDenied
    Preference<Boolean> provideLocationPermissionDenied(RxSharedPreferences rxPref) {
        return rxPref.getBoolean("locationPermissionDenied", false);
    }

    @Provides
    @LocationPermissionDeniedFlag
    ObservableValue<Boolean> provideLocationPermissionDeniedFlag() {
        return new ObservableValue<>(false);
    }

    @Provides
    @ShowLocationPermissionsNotGranted
    Preference<Boolean> provideShowLocationPermissionsNotGranted(RxSharedPreferences rxPref) {
        return rxPref.getBoolean("showLocationPermissionsNotGranted", false);
    }

    @Provides
    @ShowPermissionsNotGrantedFlag
    ObservableValue<Boolean> provideShowPermissionsNotGrantedFlag() {
        // Starts true, unlike the other in-memory permission flags, which start false.
        return new ObservableValue<Boolean>(true);
    }

    @Provides
    @Latitude
    Preference<Float> provideLocationLatitude(RxSharedPreferences rxPref) {
        // No default value is passed here, unlike the boolean preferences.
        return rxPref.getFloat("locationLatitude");
    }

    @Provides
    @IntervalMilis
    ObservableValue<Integer> provideLocationIntervalMillis() {
        return new ObservableValue<>(5000);
    }

    @Provides
    @Longitude
    Preference<Float> provideLocationLongitude(RxSharedPreferences rxPref) {
        return rxPref.getFloat("locationLongitude");
    }

    @Provides
    @Priority
    ObservableValue<Integer> provideLocationPriority() {
        // Balanced power accuracy by default; provideLocationRequest copies this value into the
        // request.
        return new ObservableValue<>(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    @Provides
    @Time
    Preference<Long> provideLocationTime(RxSharedPreferences rxPref) {
        // Holds the fix time copied from Location.getTime, in epoch milliseconds.
        return rxPref.getLong("locationTime");
    }

    @Provides
    @FastestIntervalMilis
    ObservableValue<Integer> provideLocationFastestIntervalMillis() {
        // A fastest interval of 500 ms, copied into the request by setFastestInterval.
        return new ObservableValue<>(500);
    }

    /**
     * Sending starts enabled, and LocationUpdaterImpl requests fused updates only while this holds
     * TRUE. LocationSendModule declares the same qualified binding, so installing both modules in
     * one component would give Dagger a duplicate binding.
     */
    @Provides
    @SendEnabledFlag
    ObservableValue<Boolean> provideLocationSendFlag() { return new ObservableValue<>(true); }
}

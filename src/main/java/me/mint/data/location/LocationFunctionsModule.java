/*
 * Dagger module that assembles the location updater from persisted location preferences, in-memory
 * flags, the Google API client, the platform LocationManager and a LocationRequest. Every argument
 * comes from another binding; LocationModule supplies most of them, and this module only wires
 * them into one LocationUpdaterImpl.
 */
package me.mint.data.location;

import android.location.Location;
import android.location.LocationManager;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import dagger.Module;
import dagger.Provides;

import me.mint.ObservableValue;

@Module
public class LocationFunctionsModule {

    @Provides
    LocationUpdater provideLocationTracker(ObservableValue<Location> lastLocationHolder,
                                            @Latitude Preference<Float> latitude,
                                            @Longitude Preference<Float> longitude,
                                            @Time Preference<Long> time,
                                            @LocationAcquired Preference<Boolean> locationAcquired,
                                            GoogleApiClient googleApiClient,
                                            @LocationPermissionGranted Preference<Boolean> locationPermissionGranted,
                                            @SendEnabledFlag ObservableValue<Boolean> locationSendEnabled,
                                            @LegacyUpdatesActiveFlag ObservableValue<Boolean> legacyUpdatesActive,
                                            LocationManager lm,
                                            LocationRequest locationRequest) {
        // The argument order must match the LocationUpdaterImpl constructor exactly. Latitude and
        // longitude share the type Preference<Float>, and the two ObservableValue<Boolean> flags
        // share a type too, so swapping either pair would still compile but would feed each
        // qualifier into the wrong field.
        return new LocationUpdaterImpl(lastLocationHolder, latitude, longitude, time,
                locationAcquired, googleApiClient, locationPermissionGranted, locationSendEnabled, legacyUpdatesActive, lm, locationRequest);
    }
}

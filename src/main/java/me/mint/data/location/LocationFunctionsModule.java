package me.mint.data.location;

import android.location.Location;
import android.location.LocationManager;

import com.a.a.a.g_2;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import dagger.Module;
import dagger.Provides;

import me.mint.ObservableValue;

@Module
public class LocationFunctionsModule {

    /**
     * Builds a new LocationUpdaterImpl on every call. Several parameters share a type, so only the
     * qualifiers and the argument order keep them apart.
     */
    @Provides
    LocationUpdater provideLocationTracker(ObservableValue<Location> lastLocationHolder,
                                            @Latitude g_2<Float> latitude,
                                            @Longitude g_2<Float> longitude,
                                            @Time g_2<Long> time,
                                            @LocationAcquired g_2<Boolean> locationAcquired,
                                            GoogleApiClient googleApiClient,
                                            @LocationPermissionGranted g_2<Boolean> locationPermissionGranted,
                                            @SendEnabledFlag ObservableValue<Boolean> locationSendEnabled,
                                            @LegacyUpdatesActiveFlag ObservableValue<Boolean> legacyUpdatesActive,
                                            LocationManager lm,
                                            LocationRequest locationRequest) {
        // Argument order must match the LocationUpdaterImpl constructor. Swapping latitude and
        // longitude, or two Boolean holders, would still compile.
        return new LocationUpdaterImpl(lastLocationHolder, latitude, longitude, time,
                locationAcquired, googleApiClient, locationPermissionGranted, locationSendEnabled, legacyUpdatesActive, lm, locationRequest);
    }
}

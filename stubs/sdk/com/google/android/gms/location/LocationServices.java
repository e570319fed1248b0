package com.google.android.gms.location;

/* Stand-in for Google Play services' LocationServices: without the Play services app no client connects, so the fused API knows no location and delivers no updates, and the settings check answers API_NOT_CONNECTED; the app's own LocationManager path supplies locations. */

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class LocationServices {
    /**
     * CommonStatusCodes.API_NOT_CONNECTED: the client is not connected to Play services.
     */
    private static final int API_NOT_CONNECTED = 17;

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            return null;
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            return PendingResults.immediatePendingResult(new Status(API_NOT_CONNECTED));
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            return PendingResults.immediatePendingResult(new Status(API_NOT_CONNECTED));
        }
    };

    public static final SettingsApi SettingsApi = (client, locationSettingsRequest) ->
            PendingResults.immediatePendingResult(new LocationSettingsResult(new Status(API_NOT_CONNECTED)));

    private LocationServices() {
    }
}

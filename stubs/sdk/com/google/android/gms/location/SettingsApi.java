package com.google.android.gms.location;

/* Stand-in for Google Play services' SettingsApi: the location settings check (LocationServices.SettingsApi answers it). */

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface SettingsApi {
    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest locationSettingsRequest);
}

package me.mint.location;

import android.location.LocationListener;
import android.os.Bundle;

/**
 * Listener for the platform LocationManager, used when Play services cannot give a location.
 * Subclasses handle onLocationChanged; status and provider changes are ignored.
 */
public abstract class LegacyLocationListener implements LocationListener {

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

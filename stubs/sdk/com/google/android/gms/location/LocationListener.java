package com.google.android.gms.location;

/* Stand-in for Google Play services' location LocationListener: receives fused location updates (none arrive here). */

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}

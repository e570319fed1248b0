package com.google.android.gms.common;

/* Stand-in for Google Play services' GooglePlayServicesUtil: the Play services app is not installed here. */

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}

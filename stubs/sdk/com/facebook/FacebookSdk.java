package com.facebook;

/* Stand-in for the Facebook SDK 4.x FacebookSdk: nothing to set up, since no Facebook server is reached here. */

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }

    public static void setApplicationId(String applicationId) {
    }
}

package com.facebook.appevents;

/* Stand-in for the Facebook SDK 4.x AppEventsLogger: app activation events go nowhere, since no Facebook server is reached here. */

import android.app.Application;
import android.content.Context;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }

    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}

package com.facebook;

/* Stand-in for the Facebook SDK 4.x AccessTokenTracker: tells its subclass when the current token changes, from construction until stopTracking. */

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> trackers = new CopyOnWriteArrayList<>();

    public AccessTokenTracker() {
        trackers.add(this);
    }

    static void notifyTrackers(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AccessTokenTracker tracker : trackers) {
                tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
            }
        });
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        trackers.remove(this);
    }
}

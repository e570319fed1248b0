package com.facebook.internal;

/* Stand-in for the Facebook SDK 4.x CallbackManagerImpl: routes a result by request code to the callback the SDK registered for it. */

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
    /**
     * Shared by every CallbackManager, as LoginManager registers its callback once for all of them.
     */
    private static final Map<Integer, Callback> staticCallbacks = new HashMap<>();

    public static synchronized void registerStaticCallback(int requestCode, Callback callback) {
        if (!staticCallbacks.containsKey(requestCode)) {
            staticCallbacks.put(requestCode, callback);
        }
    }

    private static synchronized Callback getStaticCallback(int requestCode) {
        return staticCallbacks.get(requestCode);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = getStaticCallback(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }
}

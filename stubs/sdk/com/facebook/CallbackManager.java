package com.facebook;

/* Stand-in for the Facebook SDK 4.x CallbackManager: hands activity results to the SDK part that asked for them. */

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    /**
     * Returns true when the result belonged to a Facebook request and was handled.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}

package com.spotify.sdk.android.authentication;

/* Stand-in for the Spotify auth SDK's AuthenticationClient: a login starts the stand-in LoginActivity for a result, which comes back to the calling activity's onActivityResult. */

import android.app.Activity;
import android.content.Intent;

public class AuthenticationClient {

    private AuthenticationClient() {
    }

    public static void openLoginActivity(Activity contextActivity, int requestCode, AuthenticationRequest request) {
        Intent intent = new Intent(contextActivity, LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_RESPONSE_TYPE, request.getResponseType().name());
        contextActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * A cancelled login, or a result without an answer, is an EMPTY response.
     */
    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (intent.hasExtra(LoginActivity.EXTRA_CODE)) {
                return new AuthenticationResponse(AuthenticationResponse.Type.CODE,
                        intent.getStringExtra(LoginActivity.EXTRA_CODE), null);
            }
            if (intent.hasExtra(LoginActivity.EXTRA_ERROR)) {
                return new AuthenticationResponse(AuthenticationResponse.Type.ERROR, null,
                        intent.getStringExtra(LoginActivity.EXTRA_ERROR));
            }
        }
        return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null, null);
    }
}

package com.spotify.sdk.android.authentication;

/* Stand-in for the Spotify auth SDK's LoginActivity: the login screen answers at once with the authorization code set in the system property "stubs.spotify.authCode", or as cancelled when it is not set. */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class LoginActivity extends Activity {
    static final String EXTRA_RESPONSE_TYPE = "com.spotify.sdk.android.authentication.RESPONSE_TYPE";
    static final String EXTRA_CODE = "com.spotify.sdk.android.authentication.CODE";
    static final String EXTRA_ERROR = "com.spotify.sdk.android.authentication.ERROR";

    private static final String CODE_PROPERTY = "stubs.spotify.authCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = System.getProperty(CODE_PROPERTY);
        if (TextUtils.isEmpty(code)) {
            setResult(RESULT_CANCELED);
        } else if (!AuthenticationResponse.Type.CODE.name().equals(getIntent().getStringExtra(EXTRA_RESPONSE_TYPE))) {
            // Only authorization codes are handed out here.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ERROR, "unsupported_response_type"));
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CODE, code));
        }
        finish();
    }
}

package com.facebook;

/* Stand-in for the Facebook SDK 4.x FacebookActivity: the login screen answers at once with the token set in the system property "stubs.facebook.accessToken", or as cancelled when it is not set. */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class FacebookActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.access_token";

    private static final String TOKEN_PROPERTY = "stubs.facebook.accessToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = System.getProperty(TOKEN_PROPERTY);
        if (TextUtils.isEmpty(token)) {
            setResult(RESULT_CANCELED);
        } else {
            // Every requested permission counts as granted.
            Intent result = new Intent();
            result.putExtra(EXTRA_ACCESS_TOKEN, token);
            result.putStringArrayListExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}

package com.facebook;

/* Stand-in for the Facebook SDK 4.x FacebookActivity: the login screen answers at once with the token set in the system property "stubs.facebook.accessToken", or as cancelled when it is not set; the permissions named in "stubs.facebook.declinedPermissions" are declined. */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class FacebookActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.access_token";
    public static final String EXTRA_DECLINED_PERMISSIONS = "com.facebook.declined_permissions";

    private static final String TOKEN_PROPERTY = "stubs.facebook.accessToken";
    /** Comma-separated permissions the user declines on the login screen. */
    private static final String DECLINED_PROPERTY = "stubs.facebook.declinedPermissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = System.getProperty(TOKEN_PROPERTY);
        if (TextUtils.isEmpty(token)) {
            setResult(RESULT_CANCELED);
        } else {
            // Every requested permission counts as granted, but those the user declines.
            java.util.ArrayList<String> granted = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
            java.util.ArrayList<String> declined = new java.util.ArrayList<>();
            for (String permission : System.getProperty(DECLINED_PROPERTY, "").split(",")) {
                if (granted != null && granted.remove(permission.trim())) {
                    declined.add(permission.trim());
                }
            }
            Intent result = new Intent();
            result.putExtra(EXTRA_ACCESS_TOKEN, token);
            result.putStringArrayListExtra(EXTRA_PERMISSIONS, granted);
            result.putStringArrayListExtra(EXTRA_DECLINED_PERMISSIONS, declined);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}

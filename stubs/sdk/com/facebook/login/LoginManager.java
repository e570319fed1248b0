package com.facebook.login;

/* Stand-in for the Facebook SDK 4.x LoginManager: a login starts the stand-in FacebookActivity for a result and makes its token the current one when the result comes back through a CallbackManager. */

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class LoginManager {
    /**
     * The SDK's login request code, CallbackManagerImpl.RequestCodeOffset.Login (0xface).
     */
    private static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        CallbackManagerImpl.registerStaticCallback(LOGIN_REQUEST_CODE, this::onActivityResult);
        Intent intent = new Intent(fragment.getActivity(), FacebookActivity.class);
        intent.putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        fragment.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * A cancelled login leaves the current token as it was.
     */
    boolean onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            String token = data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN);
            if (token != null) {
                List<String> permissions = data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS);
                List<String> declined = data.getStringArrayListExtra(FacebookActivity.EXTRA_DECLINED_PERMISSIONS);
                AccessToken.setCurrentAccessToken(new AccessToken(token,
                        permissions != null ? permissions : Collections.<String>emptyList(),
                        declined != null ? declined : Collections.<String>emptyList()));
            }
        }
        return true;
    }
}

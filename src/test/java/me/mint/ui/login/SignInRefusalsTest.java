/*
 * Checks three ways the Facebook login can refuse and where each leaves the app. Each test taps
 * the login button through act, then reads the screen dump, the default shared preferences and the
 * current Facebook token. The no-network test also collects the error texts the login broadcasts
 * locally. The other two steer the Facebook login activity through system properties.
 */
package me.mint.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;
import me.mint.R;

/**
 * The login's refusal paths as LoginPresenterImpl has them: no network, declined Facebook
 * permissions (the code requires none of them), and a failed first sync, which clears the data saved
 * by the sign-up.
 */
public class SignInRefusalsTest extends PhoneTestBase {
    /**
     * Robolectric's application context, used for the broadcast manager, the connectivity shadow,
     * the string resource and the preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutNetworkTheLoginSaysSoAndSignsNobodyIn() {
        List<String> errors = new ArrayList<>();
        // Registered before the tap so it catches the error the login broadcasts under
        // broadcastSomethingWentWrong, whose text travels in the paramErrorText extra.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                errors.add(intent.getStringExtra("paramErrorText"));
            }
        }, new IntentFilter("broadcastSomethingWentWrong"));
        // With a null active network, a connectivity check on this device finds no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        String screen = act("tap Log in with Facebook", "wait 2");

        assertTrue(screen, screen.contains("fragments: LoginFragment"));
        // Only the last broadcast is checked, so earlier errors in the list do not matter; an
        // empty list would throw instead.
        assertEquals(app.getString(R.string.no_internet_connection), errors.get(errors.size() - 1));
        assertNull(pref("accessToken"));
    }

    @Test
    public void declinedFacebookPermissionsDoNotStopTheSignIn() {
        // The Facebook login activity removes these names from the granted permissions and returns
        // them as declined.
        System.setProperty("stubs.facebook.declinedPermissions", "user_photos,user_likes");
        try {
            String screen = act("tap Log in with Facebook", "wait 3");

            // The current token records the decline, so the home screen below was reached through
            // the declined path.
            assertTrue(AccessToken.getCurrentAccessToken().getDeclinedPermissions().contains("user_photos"));
            assertTrue(screen, screen.contains("fragments: MainFragment > [HomeBrowserFragment"));
        } finally {
            // Cleared in finally so later tests get no declined permissions even when an assertion
            // fails.
            System.clearProperty("stubs.facebook.declinedPermissions");
        }
    }

    @Test
    public void aFailedFirstSyncClearsTheSignedUpUsersData() {
        // a Facebook user whom the backend signs up but then refuses (account_blocked)
        ((ArrayNode) phone.servers.data.root.get("facebook")).addObject().put("id", "100090")
                .put("token", "fb-token-gina").put("first_name", "Gina").put("gender", "female")
                .put("birthday", "1994-02-02").put("account_blocked", true);
        // The Facebook login activity returns this token, so the app signs in as the Gina entry
        // just added to the servers' data.
        System.setProperty("stubs.facebook.accessToken", "fb-token-gina");

        String screen = act("tap Log in with Facebook", "wait 3");

        assertTrue(screen, screen.contains("fragments: LoginFragment"));
        assertTrue(screen, screen.contains("blocked"));
        // The access token, the user id and the current Facebook token are all gone, so the
        // sign-up left nothing saved.
        assertNull(pref("accessToken"));
        assertNull(pref("userId"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    /**
     * Reads a string from the default shared preferences, null when the key is absent.
     */
    private String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getString(key, null);
    }
}

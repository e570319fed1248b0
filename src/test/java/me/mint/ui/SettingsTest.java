/*
 * Each test logs in through Facebook and opens settings from the drawer, acts there, then checks
 * the server through the API with a token from a fresh oauth login as Anna, the phone's default
 * preferences and the discovered table. printed swaps System.out while actions run to catch what
 * the phone prints when the app leaves for another app, and devices reads a private field of the
 * local server's user by reflection. One test deletes the account through the API first, so the
 * app's stored token stops working.
 */
package me.mint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;
import me.mint.db.MintDbContract;

/**
 * Settings (SettingsFragment2): the discovery filter, the app settings with the legal pages and
 * feedback, log out and delete account; each reaches the server and the phone's data.
 */
public class SettingsTest extends PhoneTestBase {

    @Test
    public void showMeWomenReachesTheServerAndTheCardsFollow() throws Exception {
        openSettings();

        act("tap Show me", "tap Women", "back", "wait 3");

        assertEquals("women", api("GET", "v3/me/filter", null, annaToken()).get("looking_for"));
        // With the women filter the only card still to come is Dana.
        assertEquals("Dana", cards());
    }

    @Test
    public void settingsReachTheServerTheLegalPagesOpenAndFeedbackStartsAMail() throws Exception {
        openSettings();

        // The scroll step brings the lower entries into view before they are tapped; each
        // notification tap flips one setting.
        act("tap New messages", "tap Vibrate in the app", "scroll list 19", "tap Distance unit", "tap Miles");
        String terms = act("tap Terms of service", "wait 2");
        // Only the back, the scroll and the feedback tap are captured, so the mail intent is what
        // the buffer holds.
        String mail = printed(() -> act("back", "scroll list 19", "tap Send feedback", "wait 1"));
        act("back", "wait 2");

        Map<String, Object> settings = api("GET", "v3/me/settings", null, annaToken());
        assertEquals("mi", settings.get("distance_unit"));
        // Each tap turned its notification setting to false on the server.
        assertEquals(false, ((Map<?, ?>) settings.get("notifications")).get("messages"));
        assertEquals(false, ((Map<?, ?>) settings.get("notifications")).get("in_app_vibration"));
        // The terms page opened in a web view with the English language parameter.
        assertTrue(terms, terms.contains("WebViewFragment]") && terms.contains("/terms?lang=en"));
        // Feedback leaves the app with a SENDTO intent to a mailto address, which the phone
        // prints.
        assertTrue(mail, mail.contains("android.intent.action.SENDTO mailto:"));
    }

    @Test
    public void logOutUnregistersTheDeviceClearsTheDataAndShowsTheLogin() throws Exception {
        openSettings();
        String anna = prefs().getString("userId", null);
        // One registered device at login, so the drop to zero after logout shows that the device
        // was unregistered.
        assertEquals(1, devices(anna).size());

        String screen = act("scroll list 19", "tap Log out", "wait 3");

        // The screen must start with MainActivity and LoginFragment alone, with no home fragments
        // under it.
        assertTrue(screen, screen.startsWith("screen: MainActivity  fragments: LoginFragment"));
        assertEquals(0, devices(anna).size());
        assertEquals(null, prefs().getString("accessToken", null));
        // No cards are left in the discovered table after logout.
        assertEquals("", cards());
    }

    @Test
    public void deleteAccountRemovesTheUserOnTheServer() throws Exception {
        openSettings();
        String anna = prefs().getString("userId", null);

        String screen = act("scroll list 19", "tap Delete account", "tap Delete", "wait 3");

        assertTrue(screen, screen.contains("Your account was deleted."));
        // The local server finds no user for the deleted account.
        assertEquals(null, phone.servers.api.user(anna));
    }

    @Test
    public void anInvalidAuthTokenLogsOut() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button");
        // the account is deleted elsewhere: the app's token no longer signs in
        api("DELETE", "v1/me", null, annaToken());

        // The filter change sends a request with the old token, whose refusal logs the app out.
        String screen = act("tap drawer_toggle", "tap Settings", "tap Show me", "tap Women", "back", "wait 3");

        assertTrue(screen, screen.startsWith("screen: MainActivity  fragments: LoginFragment"));
        assertEquals(null, prefs().getString("accessToken", null));
    }

    /** What the phone prints while the actions run (e.g. another app that the app opened). */
    private static String printed(Runnable actions) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes each println land in the buffer at once.
        System.setOut(new PrintStream(buffer, true));
        try {
            actions.run();
        } finally {
            // Restored in finally, so a failing action never leaves System.out pointing at the
            // buffer.
            System.setOut(out);
        }
        // Decoded with the platform default charset.
        return buffer.toString();
    }

    private void openSettings() {
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Settings", "wait 2");
    }

    private static android.content.SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The devices the backend has registered for the user (push registration). */
    private java.util.Set<?> devices(String userId) throws Exception {
        // The user class keeps its devices in a private field, so it is read with setAccessible; a
        // user that does not exist makes get throw.
        java.lang.reflect.Field devices = localserver.MintApi.User.class.getDeclaredField("devices");
        devices.setAccessible(true);
        return (java.util.Set<?>) devices.get(phone.servers.api.user(userId));
    }

    private String annaToken() throws Exception {
        // Works even after the app logged out or dropped its token, since it signs in anew.
        return (String) api("POST", "v1/oauth", "oauth_provider=fb&oauth_token=fb-token-anna", null).get("access_token");
    }

    /** First names of the cards still to come (discovered, not yet seen). */
    private static String cards() {
        StringBuilder names = new StringBuilder();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MintDbContract.DiscoveredTable.fullUri, new String[] {"first_name"}, "discovered.sync_state != 0", null, null)) {
            // A null cursor counts as no rows.
            while (cursor != null && cursor.moveToNext()) {
                names.append(cursor.getString(0)).append(' ');
            }
        }
        return names.toString().trim();
    }
}

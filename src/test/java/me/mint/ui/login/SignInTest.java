package me.mint.ui.login;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;
import me.mint.db.MintDbContract;

/**
 * Sign-in with Facebook against the local servers: the login button leads, after the first sync, to
 * the home screen, whose cards show a user who signed up nearby through the API.
 */
public class SignInTest extends PhoneTestBase {

    @Test
    public void facebookSignInEndsOnTheHomeScreenWithANearbyUserOnTheCards() throws Exception {
        // a second user signs up through the API and is found near the device's location
        String[] ben = signUp("fb-token-ben");
        api("GET", "v3/me/nearby?lat=52.5205&lng=13.406&picture_width=1&picture_height=1&avatar_size=1&scale=1", null, ben[1]);

        String screen = act("tap Log in with Facebook", "wait 3");

        assertTrue(screen, screen.contains("fragments: MainFragment > [HomeBrowserFragment"));
        assertTrue(cardsShow(ben[0], "Ben"));
    }

    /** The home cards' query (HomeBrowserFragment) finds the user with their profile. */
    private static boolean cardsShow(String userId, String firstName) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MintDbContract.DiscoveredTable.fullUri, new String[] {"user_id", "first_name"},
                "discovered.user_id = ?", new String[] {userId}, null)) {
            return cursor != null && cursor.moveToFirst() && firstName.equals(cursor.getString(1));
        }
    }
}

/*
 * Each test logs in through Facebook and likes from a different screen; the first card is Chris,
 * which all three tests rely on. favorites reads the server's favorites for the stored token as
 * text, so contains can look for a user id, and userId maps a first name to an id through the
 * stored profiles. A system property sets the local server's daily like limit, and clearLimit
 * removes it after each test.
 */
package me.mint.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;
import me.mint.db.MintDbContract;

/**
 * Liking and unliking a person from the home cards, a profile and the nearby-active grid
 * (broadcastLikeUser, MainFragment: POST /v5/me/favorites, DELETE /v1/me/favorites/{id}), and the
 * daily like limit that the server's answers set, which opens UnlimitedLikesDialogFragment.
 */
public class LikeTest extends PhoneTestBase {

    @After
    public void clearLimit() {
        // Runs after every test, failed ones included, so the one-like limit never reaches the
        // next test.
        System.clearProperty("localserver.likesPerDay");
    }

    @Test
    public void likeOnTheCardUnlikeOnTheProfileLikeAgainOnTheGrid() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap like_button", "wait 2");
        // The like from the first card must have gone to Chris.
        String chris = userId("Chris");
        assertTrue(favorites().contains(chris));

        // The profile opened from the name shows the like as checked.
        String screen = act("tap name_text", "wait 2");
        assertTrue(screen, screen.contains("like_button [x]"));
        act("tap like_button", "wait 2");
        assertFalse(favorites().contains(chris));

        screen = act("back", "tap main_open_nearby_active_button", "wait 2", "tap ok_button");
        // Chris's grid entry shows the like button unchecked, matching the unlike on the profile.
        assertTrue(screen, screen.contains("\"Chris, 33\" | * nearby_active_profile_chat_button (Chat) | * nearby_active_profile_like_button [ ]"));
        screen = act("tap nearby_active_profile_like_button", "wait 2");
        assertTrue(screen, screen.contains("\"Chris, 33\" | * nearby_active_profile_chat_button (Chat) | * nearby_active_profile_like_button [x]"));
        assertTrue(favorites().contains(chris));
    }

    @Test
    public void theLikeThatReachesTheDailyLimitMakesTheNextLikeOpenTheUpsell() throws Exception {
        // Set before the login, so the app learns the limit of one from the server's answers and
        // the first like on Chris reaches it.
        System.setProperty("localserver.likesPerDay", "1");
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap like_button", "wait 2", "tap next_button", "wait 1");

        // This like is on the second card, after next.
        String screen = act("tap like_button", "wait 1");

        assertTrue(screen, screen.contains("UnlimitedLikesDialogFragment"));
        assertTrue(screen, screen.contains("like_button [ ]"));
        // Chris stays a favorite while the person named on the card behind the dialog never
        // reaches the server's favorites.
        assertTrue(favorites().contains(userId("Chris")) && !favorites().contains(userId(name(screen))));
    }

    @Test
    public void aLikeTheServerRefusesOverTheLimitIsTakenBackAndOpensTheUpsell() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button");
        // the daily likes were used up on another device
        System.setProperty("localserver.likesPerDay", "1");
        // The limit is set after the login and used up through the API rather than the app, so the
        // app still sends its like and the server refuses it.
        api("POST", "v5/me/favorites", "id=" + userId("Felix"), token());

        String screen = act("tap like_button", "wait 2");

        assertTrue(screen, screen.contains("UnlimitedLikesDialogFragment"));
        // Neither the server nor the local favorites table keeps Chris: the refused like was taken
        // back.
        assertFalse(favorites().contains(userId("Chris")));
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MintDbContract.FavoritesTable.contentUri, null, "user_id = ?", new String[] {userId("Chris")}, null)) {
            assertFalse(cursor.moveToFirst());
        }
    }

    private String token() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("accessToken", null);
    }

    /**
     * String.valueOf turns a missing field into "null" rather than throwing, and lets contains
     * search the ids in the list's text.
     */
    private String favorites() throws Exception {
        return String.valueOf(api("GET", "v5/me", null, token()).get("favorites"));
    }

    private static String name(String screen) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("name_text \"([^\"]+)\"").matcher(screen);
        assertTrue(screen, matcher.find());
        return matcher.group(1);
    }

    /**
     * Package-visible and static; the assertion message names the first name that has no stored
     * profile, and with two matches the first row returned wins.
     */
    static String userId(String firstName) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MintDbContract.ProfilesTable.contentUri,
                new String[] {"user_id"}, "first_name = ?", new String[] {firstName}, null)) {
            assertTrue(firstName, cursor.moveToFirst());
            return cursor.getString(0);
        }
    }
}

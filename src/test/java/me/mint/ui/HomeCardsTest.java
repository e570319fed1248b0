/*
 * Drives the app through the Facebook login into the home cards and checks what the card screen
 * shows against the local server and the phone's stored profiles. Each test reads the shown
 * person's first name out of the screen text with name, and userId turns that name into a user id
 * through the profiles table, so the server's discovered list can be searched for it. One test
 * first adds a Facebook user without a photo to the stub server's data and points the login at
 * that user.
 */
package me.mint.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;
import me.mint.db.MintDbContract;

/**
 * Home cards: the people discovered near the device's location, one card each; passing a person
 * (next) shows the next card and tells the server (POST /v1/me/discovered).
 */
public class HomeCardsTest extends PhoneTestBase {
    /**
     * The application under Robolectric; its content resolver and default preferences hold what
     * the app stored.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void passingAPersonShowsTheNextCardAndTheServerRecordsIt() throws Exception {
        String screen = act("tap Log in with Facebook", "wait 3", "tap close_button");
        // The first card's name, kept to compare with the card shown after next.
        String first = name(screen);

        screen = act("tap next_button", "wait 2");

        // A different name proves that the next card replaced the first one.
        assertFalse(screen, first.equals(name(screen)));
        // The token the app stored at login, so the server is asked as the signed-in user.
        String token = PreferenceManager.getDefaultSharedPreferences(app).getString("accessToken", null);
        // The screen only shows names, so the passed person's id comes from the local profiles
        // table and must appear in the server's discovered list.
        assertTrue(api("GET", "v5/me", null, token).get("discovered").toString().contains(userId(first)));
    }

    @Test
    public void afterPagingTheAppComesBackFromTheHomeScreenOnTheCardThatWasShown() {
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap next_button", "wait 2");
        // After two next taps, the card to come back to is not the first one, so a restart of the
        // list would not pass.
        String shown = name(act("tap next_button", "wait 2"));

        // Leaving to the home screen and opening the app again must bring back the same card.
        String screen = act("home", "wait 2", "open", "wait 2");

        assertTrue(screen, screen.contains("HomeBrowserFragment"));
        assertTrue(screen, shown.equals(name(screen)));
    }

    @Test
    public void aUserWithoutAPhotoGetsTheNoPhotoPage() {
        ((ArrayNode) phone.servers.data.root.get("facebook")).addObject().put("id", "100091")
                .put("token", "fb-token-hana").put("first_name", "Hana").put("gender", "female").put("birthday", "1992-05-05");
        // The login now uses this token, so the app signs in as the user just added, whose entry
        // has no photo fields.
        System.setProperty("stubs.facebook.accessToken", "fb-token-hana");

        String screen = act("tap Log in with Facebook", "wait 3");

        assertTrue(screen, screen.contains("HomeNoPhotoFragment"));
    }

    private static String name(String screen) {
        // Takes the first name_text on the screen; the group stops at the closing quote, so
        // "Chris" comes out without quotes.
        Matcher matcher = Pattern.compile("name_text \"([^\"]+)\"").matcher(screen);
        assertTrue(screen, matcher.find());
        return matcher.group(1);
    }

    /**
     * If two stored profiles share a first name, the first row the query returns wins.
     */
    private String userId(String firstName) {
        try (Cursor cursor = app.getContentResolver().query(MintDbContract.ProfilesTable.contentUri,
                new String[] {"user_id"}, "first_name = ?", new String[] {firstName}, null)) {
            // A failed moveToFirst means that no stored profile has this first name.
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }
}

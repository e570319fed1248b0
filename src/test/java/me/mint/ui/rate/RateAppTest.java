package me.mint.ui.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;

/**
 * The rate-the-app dialog (RateAppFragmentDialog): MainFragment shows it once the server's rate_app
 * alert is unseen, the home cards have results and no other promo took the session's turn; it
 * then marks the alert seen (PATCH /v1/me/alerts). A rating under four stars leads to feedback.
 */
public class RateAppTest extends PhoneTestBase {

    @Test
    public void theRateDialogShowsWhenItIsTheOnlyUnseenPromoAndLowRatingsGoToFeedback() throws Exception {
        // Anna already uses the app on another phone, where she has seen every promo but this one
        String token = signUp("fb-token-anna")[1];
        api("PATCH", "v1/me/alerts", "add_spotify_track=seen&connect_instagram=seen&get_premium_for_unlimited_chats=seen"
                + "&get_premium_to_unlock_admirers=seen&nearby_active=seen&open_nearby_active=seen&premium_trial=seen"
                + "&send_photo_in_chat=seen&send_sticker_in_chat=seen&send_gif_in_chat=seen&invite_friends=seen", token);

        String screen = act("tap Log in with Facebook", "wait 3", "wait 2");

        assertTrue(screen, screen.contains("dialog RateAppFragmentDialog"));
        assertEquals("seen", api("GET", "v1/me/alerts", null, prefs("accessToken")).get("rate_app"));
        // the user gives two stars of five
        ((RateAppFragmentDialog) ((android.support.v4.app.FragmentActivity) phone.top()).getSupportFragmentManager()
                .findFragmentByTag("MainFragment").getChildFragmentManager()
                .findFragmentByTag(RateAppFragmentDialog.class.getName())).mRatingBar.setRating(2);
        screen = act("tap rate_btn");
        assertTrue(screen, screen.contains("dialog RateAppFeedbackFragmentDialog"));
    }

    private static String prefs(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
    }
}

package me.mint.ui;

import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;

/**
 * The likes tab (LikesFragment): admirers, locked without premium or trial, and marked seen on the
 * server when shown; my likes (favorites). The admirer is a second user who likes Anna through the
 * API while the app runs, and arrives over MQTT.
 */
public class LikesTest extends PhoneTestBase {

    @Test
    public void aNewAdmirerShowsLockedAndIsMarkedSeenAndMyLikeIsListed() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap like_button", "wait 2");
        String[] ben = signUp("fb-token-ben");
        api("POST", "v5/me/favorites", "id=" + prefs("userId"), ben[1]);

        String screen = act("wait 2", "page viewpager 2", "wait 2");

        assertTrue(screen, screen.contains("fragments: MainFragment > LikesFragment > LikesAdmirersFragment"));
        assertTrue(screen, screen.contains("people_likes_text \"You have 1 admirer\" | unlock_admirers_for_text \"Get premium to see who likes you.\""));
        assertTrue(String.valueOf(api("GET", "v5/me", null, prefs("accessToken")).get("last_seen_admirers_time")).matches("[1-9][0-9]*"));
        screen = act("tap Favorites");
        assertTrue(screen, screen.contains("#0 name_text \"Chris\""));
    }

    static String prefs(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
    }
}

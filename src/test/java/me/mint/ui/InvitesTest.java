package me.mint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;

/**
 * Invites: the /invite/{user id} app link opens MainActivity, which keeps the code; MainFragment
 * accepts the invite (POST /v1/me/invites). Friends accepting the user's own invites raise the
 * invites count (MQTT), and the required count unlocks the admirers trial: the admirers list, locked before, shows who likes the user.
 */
public class InvitesTest extends PhoneTestBase {

    @Test
    public void openingAnInviteLinkAcceptsTheInvite() throws Exception {
        String[] ben = signUp("fb-token-ben");
        // signed in, the user leaves the app; later they tap Ben's invite in Facebook
        act("tap Log in with Facebook", "wait 3", "tap close_button", "back");

        String screen = act("open https://app.example/invite/" + ben[0], "wait 3");

        assertTrue(screen, screen.contains("MainFragment"));
        assertEquals(1, ((Map<?, ?>) api("GET", "v5/me", null, ben[1]).get("invites")).get("accepted"));
    }

    @Test
    public void friendsAcceptingMyInvitesCountUpAndUnlockTheAdmirersTrial() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button");
        String anna = prefs().getString("userId", null);

        String[] ben = signUp("fb-token-ben");
        api("POST", "v1/me/invites", "id=" + anna, ben[1]);
        api("POST", "v5/me/favorites", "id=" + anna, ben[1]);
        String screen = act("wait 2", "page viewpager 2", "wait 1");
        assertEquals(1, prefs().getInt("acceptedInvitesCount", -1));
        assertTrue(screen, screen.contains("Get premium to see who likes you.") && !screen.contains("\"Ben\""));

        api("POST", "v1/me/invites", "id=" + anna, signUp("fb-token-chris")[1]);
        api("POST", "v1/me/invites", "id=" + anna, signUp("fb-token-erik")[1]);
        screen = act("wait 3");

        assertTrue(screen, screen.contains("LikesAdmirersTrialActiveFragment"));
        assertEquals("unlocked", prefs().getString("admirersState", null));
        screen = act("tap show_admirers_button", "wait 2");
        assertTrue(screen, screen.contains("name_text \"Ben\""));
    }

    private static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}

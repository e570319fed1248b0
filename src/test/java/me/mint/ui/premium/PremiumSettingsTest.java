package me.mint.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import me.mint.PhoneTestBase;

/**
 * The premium settings' toggles (anonymous mode, hide age, hide distance): a premium user's changes
 * reach PATCH /v3/me/settings when the screen comes back; a free user's toggles stay off and offer premium.
 */
public class PremiumSettingsTest extends PhoneTestBase {

    @Test
    public void aPremiumUsersTogglesReachTheBackend() throws Exception {
        signInAndBuyPremium();
        act("tap drawer_toggle", "tap Premium");

        String screen = act("tap Anonymous mode", "tap Don't show my age");
        assertTrue(screen, screen.contains("\"Anonymous mode\" | summary \"Browse profiles without being seen.\" | switchWidget [x]"));
        act("back", "tap drawer_toggle", "tap Premium", "wait 2");

        Map<String, Object> settings = api("GET", "v3/me/settings", null, signedInUser()[1]);
        assertEquals(true, settings.get("hide_me"));
        assertEquals(true, settings.get("hide_my_age"));
        assertEquals(false, settings.get("hide_my_location"));

        // saving the app's settings leaves the premium toggles as they are
        act("back", "tap drawer_toggle", "tap Settings", "tap Vibrate in the app", "back", "wait 2");
        settings = api("GET", "v3/me/settings", null, signedInUser()[1]);
        assertEquals(false, ((Map<?, ?>) settings.get("notifications")).get("in_app_vibration"));
        assertEquals(true, settings.get("hide_me"));
        assertEquals(true, settings.get("hide_my_age"));
    }

    @Test
    public void aFreeUsersToggleOffersPremiumAndChangesNothing() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Premium");

        String screen = act("tap Don't show my distance");

        assertTrue(screen, screen.contains("dialog BuyPremiumDialogFragment") && screen.contains("\"Don't show my distance\" | switchWidget [ ]"));
        assertEquals(false, api("GET", "v3/me/settings", null, signedInUser()[1]).get("hide_my_location"));
    }
}

package me.mint.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import me.mint.PhoneTestBase;

/**
 * Buying premium through the Play billing service: a purchase (set by the test, as only a test may) is
 * posted to the backend, which makes the user premium, and after the sync the premium screen shows it;
 * without a purchase the buy ends unpaid and the app says so.
 */
public class BuyPremiumTest extends PhoneTestBase {

    @Test
    public void aPurchaseFromTheTrialOfferMakesTheUserPremium() throws Exception {
        signInAndBuyPremium();

        assertEquals("unlocked", api("GET", "v4/me/features", null, signedInUser()[1]).get("premium"));
        String screen = act("tap drawer_toggle", "tap Premium");
        assertTrue(screen, screen.contains("PremiumPrefsFragment") && screen.contains("\"Unlimited chats\""));
        assertFalse(screen, screen.contains("Get premium"));
    }

    @Test
    public void aBuyWithoutPurchaseEndsUnpaidAndSaysSo() throws Exception {
        act("tap Log in with Facebook", "wait 3");
        assertEquals("", banner());

        act("tap Start free trial");

        // the banner hides itself after 2.5 s, so its text, not the screen, tells what it said
        assertEquals("Something went wrong. Please try again.", banner());
        assertEquals("locked", api("GET", "v4/me/features", null, signedInUser()[1]).get("premium"));
    }

    /** The text of MainActivity's error banner (notification_error), "" before it first shows. */
    private String banner() throws Exception {
        java.lang.reflect.Field text = me.mint.ui.MainActivity.class.getDeclaredField("messageText");
        text.setAccessible(true);
        android.widget.TextView view = (android.widget.TextView) text.get(phone.top());
        return view == null ? "" : view.getText().toString();
    }
}

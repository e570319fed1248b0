/*
 * Plays scripted user actions on the phone that PhoneTestBase boots, then reads the screen dump or
 * asks the local backend through api. Checks cover the daily chat limit, the popular-member
 * refusal, and that promo alerts are shown and marked seen. One test lowers the server's daily
 * chat limit through a system property, and defaultLimit clears it after every test.
 */
package me.mint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * Server prompts and upsells on the phone: a promo the sync brings shows once and is marked seen on the
 * server, a promo with a GIF once the configuration's GIF is cached; the chats backend's new_chats_blocked,
 * past the day's limit, becomes the unlimited-chats screen, and its user_is_popular the popular-people dialog.
 */
public class ServerPromptsTest extends PhoneTestBase {

    @After
    public void defaultLimit() {
        // Clearing the property keeps a lowered limit from carrying over into the next test.
        System.clearProperty("localserver.chatsPerDay");
    }

    @Test
    public void aNewChatPastTheDaysLimitOpensTheUnlimitedChatsScreen() {
        // With a limit of 1, the chat with Chris uses up the day, so the new chat with Felix is
        // refused.
        System.setProperty("localserver.chatsPerDay", "1");
        act("tap Log in with Facebook", "wait 3", "tap close_button",
                "tap chat_button", "type message_edit_text Hi Chris", "tap message_button", "wait 2", "back",
                "tap next_button", "tap chat_button", "type message_edit_text Hi Felix");

        String screen = act("tap message_button", "wait 1");

        // Only the timer's prefix is checked, since its seconds change while the test runs.
        assertTrue(screen, screen.contains("UnlimitedChatsFragment") && screen.contains("unlimited_chats_timer_text \"23:59:"));
    }

    @Test
    public void theTrialPromoOfTheSyncShowsOnceAndIsSeenOnTheServer() throws Exception {
        String screen = act("tap Log in with Facebook", "wait 3");
        assertTrue(screen, screen.contains("dialog PremiumTrialDialogFragment"));

        // Leaving for the Premium screen and coming back gives the dialog a chance to appear again
        // if the alert were still unseen.
        screen = act("tap close_button", "tap drawer_toggle", "tap Premium", "back", "wait 2");

        assertFalse(screen, screen.contains("PremiumTrialDialogFragment"));
        assertEquals("seen", api("GET", "v1/me/alerts", null, signedInUser()[1]).get("premium_trial"));
    }

    @Test
    public void aPromoWithAGifShowsWhenItIsTheOneUnseenAlert() throws Exception {
        // Uses the token the phone boots with, so these alerts belong to the user the app then
        // signs in as.
        String[] anna = signUp("fb-token-anna");
        StringBuilder seen = new StringBuilder("connect_instagram=unseen");
        // Marks every other alert seen, leaving connect_instagram the only unseen one.
        for (String alert : api("GET", "v1/me/alerts", null, anna[1]).keySet()) {
            if (!alert.equals("connect_instagram")) {
                seen.append('&').append(alert).append("=seen");
            }
        }
        api("PATCH", "v1/me/alerts", seen.toString(), anna[1]);

        String screen = act("tap Log in with Facebook", "wait 3");

        assertTrue(screen, screen.contains("dialog ConnectInstagramDialog"));
        assertEquals("seen", api("GET", "v1/me/alerts", null, anna[1]).get("connect_instagram"));
    }

    @Test
    public void aFreeUsersFirstMessageToAPopularMemberOffersPremiumAndStartsNoChat() throws Exception {
        // Two next_button taps reach the third card, and the assertion confirms it is Erik before
        // messaging.
        String card = act("tap Log in with Facebook", "wait 3", "tap close_button", "tap next_button", "wait 1", "tap next_button", "wait 1");
        assertTrue(card, card.contains("name_text \"Erik\""));

        String screen = act("tap chat_button", "wait 1", "type message_edit_text Hi Erik", "tap message_button", "wait 1");

        assertTrue(screen, screen.contains("dialog PopularPeopleDialog") && screen.contains("\"Erik gets a lot of attention."));
        // An empty chat list proves the refused message created no chat.
        assertEquals(0, ((java.util.List<?>) api("GET", "v5/me/chats", null, signedInUser()[1]).get("data")).size());
    }
}

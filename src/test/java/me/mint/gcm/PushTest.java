/*
 * Drives the app through PhoneTestBase's act script and through api calls made as a second,
 * signed-up user, then simulates pushes and checks the screen text that act returns. The
 * background cases call act("home") before the push, and tapping the notification by its title is
 * expected to land on ChatFragment or LikesAdmirersFragment. The foreground case skips the home
 * step.
 */
package me.mint.gcm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;

/**
 * Push (GcmBroadcastReceiver, GCMIntentService) and device registration: the signed-in device
 * registers its GCM id with the backend; a push while the app is in the background shows a
 * notification, whose tap opens the chat or the admirers tab (MainFragment.handleNotificationBundle).
 */
public class PushTest extends PhoneTestBase {

    @Test
    public void theDeviceRegistersAndAChatPushOpensTheChat() throws Exception {
        signInToHome();
        // Registration stores its id under the deviceId preference, so null here means the device
        // never registered.
        String deviceId = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("deviceId", null);
        assertNotNull("registered", deviceId);

        // signUp returns a pair: element 0 goes wherever a user id is expected, and element 1 is
        // passed as the last argument of api.
        String[] ben = signUp("fb-token-ben");
        // The chat is created first so that both the message post and the push can name its id.
        String chatId = (String) api("POST", "v4/me/chats", "id=" + signedInUser()[0], ben[1]).get("id");
        act("home");
        // The message is posted before the push, so it exists on the server by the time the chat
        // opens and its text can be shown.
        api("POST", "v2/me/chats/" + chatId + "/messages/text", "packet_id=1&message=Are you around?", ben[1]);
        // The push fields go into act as space-separated key=value pairs; the notification title
        // checked next names Ben.
        String screen = act("push type=new_chat_message sender_id=" + ben[0] + " sender_name=Ben chat_id=" + chatId
                + " gender=male unread_chat_messages_count=1", "wait 3");
        assertTrue(screen, screen.contains("\"Ben sent you a message\""));

        // The notification is tapped by its title text.
        screen = act("notification Ben sent you a message", "wait 3");
        assertTrue(screen, screen.contains("ChatFragment") && screen.contains("message_text \"Are you around?\""));
        // the device the app registered is the one the backend knows: it can be removed
        api("DELETE", "v1/me/devices/" + deviceId, null, signedInUser()[1]);
    }

    @Test
    public void anAdmirerPushOpensTheAdmirersTab() throws Exception {
        signInToHome();
        act("home");
        String[] ben = signUp("fb-token-ben");
        String screen = act("push type=new_admirer admirer_id=" + ben[0] + " gender=male unseen_admirers_count=1", "wait 3");
        assertTrue(screen, screen.contains("new admirer"));

        screen = act("notification new admirer", "wait 3");
        assertTrue(screen, screen.contains("LikesAdmirersFragment"));
    }

    @Test
    public void aRemoveNotificationsPushClearsThem() throws Exception {
        signInToHome();
        act("home");
        // This new_admirer push carries no unseen_admirers_count, unlike the one in the previous
        // test.
        String screen = act("push type=new_admirer admirer_id=" + signUp("fb-token-ben")[0] + " gender=male", "wait 3");
        assertTrue(screen, screen.contains("new admirer"));

        // After remove_notifications, the screen dump must hold no "notification #" line.
        screen = act("push type=remove_notifications", "wait 2");
        assertFalse(screen, screen.contains("notification #"));
    }

    @Test
    public void anAdmirersTrialPushTellsForHowManyDays() throws Exception {
        signInToHome();
        act("home");

        // The days=3 field must show up as the 3 in the message text.
        String screen = act("push type=admirers_trial_unlocked days=3", "wait 2");

        assertTrue(screen, screen.contains("Your admirers are unlocked for the next 3 days."));
    }

    /** In the foreground a chat push shows nothing: the message is fetched and stored silently. */
    @Test
    public void aChatPushInTheForegroundIsStoredWithoutANotification() throws Exception {
        signInToHome();
        String[] ben = signUp("fb-token-ben");
        String chatId = writeToSignedInUser(ben[1], "Hello");
        // Without act("home") the app stays in the foreground. The "page viewpager 1" step moves
        // to the second page, where the chat row is expected.
        String screen = act("push type=new_chat_message sender_id=" + ben[0] + " sender_name=Ben chat_id=" + chatId
                + " gender=male", "wait 3", "page viewpager 1", "wait 1");

        assertFalse(screen, screen.contains("sent you a message"));
        // The row shows "Hello", the text that writeToSignedInUser sent.
        assertTrue(screen, screen.contains("name_text \"Ben\" | last_message_text \"Hello\""));
    }
}

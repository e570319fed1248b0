/*
 * Signs Anna in, signs up other users, has them act through api, and then reads back what the
 * real-time events changed. Those changes are the sync_state of admirer and chat rows in the
 * provider, and the invite counters in the default SharedPreferences. Each check comes after an
 * act("wait n"), since the events arrive asynchronously.
 */
package me.mint.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;
import me.mint.db.MintDbContract;

/**
 * Real-time events (MqttService, MqttActionHandlingService): the app logs in to the broker as its
 * user and takes the events that the backend publishes when another user acts through the API.
 */
public class MqttEventsTest extends PhoneTestBase {

    @Test
    public void aLikeArrivesAsANewAdmirerAndAnUnlikeRemovesIt() throws Exception {
        signInToHome();
        String[] ben = signUp("fb-token-ben");
        String anna = signedInUser()[0];

        // Ben's like of Anna should show up as an admirer row with sync_state 3 within the
        // 3-second wait.
        api("POST", "v5/me/favorites", "id=" + anna, ben[1]);
        act("wait 3");
        assertEquals(Integer.valueOf(3), syncState(MintDbContract.AdmirersTable.contentUri, "user_id", ben[0]));

        // The unlike keeps Ben's admirer row but moves its sync_state from 3 to 2. The row must
        // still exist, or syncState would return null.
        api("DELETE", "v1/me/favorites/" + anna, null, ben[1]);
        act("wait 2");
        assertEquals(Integer.valueOf(2), syncState(MintDbContract.AdmirersTable.contentUri, "user_id", ben[0]));
    }

    @Test
    public void aBlockEndsTheChatWithThatUser() throws Exception {
        signInToHome();
        String[] ben = signUp("fb-token-ben");
        // The chat row is looked up by participant_user_id, not user_id; the first message leaves
        // it at sync_state 0.
        writeToSignedInUser(ben[1], "Hi");
        act("wait 3");
        assertEquals(Integer.valueOf(0), syncState(MintDbContract.ChatsTable.contentUri, "participant_user_id", ben[0]));

        // Ben blocks Anna, and the same chat row moves to sync_state 2.
        api("POST", "v1/me/blocks", "id=" + signedInUser()[0] + "&reason=spam", ben[1]);
        act("wait 2");
        assertEquals(Integer.valueOf(2), syncState(MintDbContract.ChatsTable.contentUri, "participant_user_id", ben[0]));
    }

    @Test
    public void acceptedInvitesAreCountedAndTheThirdUnlocksTheAdmirersTrial() throws Exception {
        signInToHome();
        String anna = signedInUser()[0];
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        // Each invite comes from a freshly signed-up user. One accepted invite gives a count of 1
        // out of the 3 required.
        api("POST", "v1/me/invites", "id=" + anna, signUp("fb-token-ben")[1]);
        act("wait 2");
        assertEquals(1, prefs.getInt("acceptedInvitesCount", 0));
        assertEquals(3, prefs.getInt("requiredInvitesCount", 0));

        api("POST", "v1/me/invites", "id=" + anna, signUp("fb-token-chris")[1]);
        api("POST", "v1/me/invites", "id=" + anna, signUp("fb-token-dana")[1]);
        // Two more invites bring the count to 3, equal to the required 3, and the admirers trial
        // screen is expected to open.
        String screen = act("wait 3");
        assertEquals(3, prefs.getInt("acceptedInvitesCount", 0));
        assertTrue(screen, screen.contains("LikesAdmirersTrialActiveFragment"));
    }

    /** The sync_state of the row whose column has that value, null when there is none. */
    private static Integer syncState(Uri table, String column, String value) {
        // The column name becomes part of the selection text, while the value is bound through the
        // ? placeholder.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                table, new String[] {"sync_state"}, column + " = ?", new String[] {value}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : null;
        }
    }
}

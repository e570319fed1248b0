/*
 * Uses the PhoneTestBase script to sign Anna in and find Chris on the cards through the provider,
 * then blocks and later unblocks him from the UI. After each step it checks both the screen dump
 * and the local API server's blocked(anna, chris) record.
 */
package me.mint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;
import me.mint.db.MintDbContract;

/** Blocking a person from their profile: the backend records the block and the person leaves the cards. */
public class BlocksTest extends PhoneTestBase {

    @Test
    public void blockingFromTheProfileReachesTheServerAndTheCardsMoveOn() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button");
        // Anna's id is the userId that sign-in saved. Chris's id is looked up on the cards before
        // blocking, so null here means he never appeared.
        String anna = prefs().getString("userId", null), chris = onCards("Chris");

        // The block is made with the "No reason" choice under the Block menu item.
        String screen = act("tap name_text", "wait 3", "menu Block", "tap No reason", "wait 3");

        assertTrue(screen, screen.contains("The person has been blocked."));
        assertTrue(phone.servers.api.blocked(anna, chris));
        // After the block no name_text line for Chris remains on screen, so the cards have moved
        // on.
        assertFalse(screen, screen.contains("name_text \"Chris\""));
    }

    @Test
    public void unblockingInBlockedPeopleReachesTheServerAndThePersonComesBack() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button");
        String anna = prefs().getString("userId", null), chris = onCards("Chris");
        // The extra "tap OK" dismisses the blocked message that the first test checks for, before
        // the card lookup.
        act("tap name_text", "wait 3", "menu Block", "tap No reason", "wait 3", "tap OK");
        // Chris's row is gone from the joined discovered query once he is blocked.
        assertNull(onCards("Chris"));

        // Blocked people sits far down Settings, so the list is scrolled by 12 before the tap.
        String screen = act("tap drawer_toggle", "tap Settings", "wait 2", "scroll list 12", "tap Blocked people", "wait 2");
        assertTrue(screen, screen.contains("name_text \"Chris\""));
        screen = act("tap unblock_button", "wait 3");

        assertTrue(screen, screen.contains("You have not blocked anyone."));
        assertFalse(phone.servers.api.blocked(anna, chris));
        // Unblocking brings back the same user id that was found before the block.
        assertEquals(chris, onCards("Chris"));
    }

    private static android.content.SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The user id of the card with this first name. */
    private static String onCards(String firstName) {
        // Queries the joined uri so that first_name can filter discovered rows. With no match or a
        // null cursor it returns null; with several matches, the first row of an unsorted result
        // wins.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MintDbContract.DiscoveredTable.fullUri, new String[] {"discovered.user_id"}, "first_name = ?",
                new String[] {firstName}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}

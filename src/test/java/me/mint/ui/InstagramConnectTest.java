/*
 * Logs in, opens the profile editor from the drawer and flips the Instagram switch; after the web
 * step and the waits, the local server's profile for the signed-in user, the stored media rows and
 * the screen are checked, and a second tap of the switch disconnects. storedMedia counts the rows
 * of the Instagram media table for one user.
 */
package me.mint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.PhoneTestBase;
import me.mint.db.MintDbContract;

/**
 * Connecting Instagram from the profile editor (MeEditFragment): the switch opens
 * InstagramLoginFragment, whose page redirects with the token; the backend links the account, and
 * after the sync the media are stored and shown. Turning the switch off disconnects.
 */
public class InstagramConnectTest extends PhoneTestBase {

    @Test
    public void theSwitchConnectsInstagramShowsItsMediaAndDisconnects() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Edit profile", "wait 2");
        String anna = signedInUser()[0];

        // The three-second wait after the web step gives the linking and the sync time to finish
        // before anything is checked.
        String screen = act("tap instagram_connection_switch", "wait 2", "web", "wait 3");

        Map<String, Object> profile = phone.servers.api.profileWithPhotos(anna);
        // Only the text before the first comma of the connections map is compared, so the username
        // is checked without the other Instagram fields.
        assertEquals(profile.toString(), "{instagram={username=anna.k", String.valueOf(profile.get("connections")).split(",")[0]);
        assertEquals(4, profile.get("instagram_media_count"));
        assertEquals(4, storedMedia(anna));
        assertTrue(screen, screen.contains("fragments: [MainFragment > HomeBrowserFragment > HomeProfileFragment > HomePhotoFragment, MeEditFragment]"));
        assertTrue(screen, screen.contains("instagram_connection_switch [x]") && screen.contains("list instagram_photos_recycler: 5 items"));

        screen = act("tap instagram_connection_switch", "wait 3");

        // After the second tap the server keeps no connection at all.
        assertEquals("{}", String.valueOf(phone.servers.api.profileWithPhotos(anna).get("connections")));
        assertTrue(screen, screen.contains("instagram_connection_switch [ ]") && !screen.contains("instagram_photos_recycler"));
    }

    private static int storedMedia(String userId) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MintDbContract.InstagramMediaTable.contentUri, null, "user_id = ?", new String[] {userId}, null)) {
            // A null cursor gives -1, which never equals the expected 4, so a failed query fails
            // the assertion instead of throwing.
            return cursor == null ? -1 : cursor.getCount();
        }
    }
}

package me.mint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import me.mint.db.MintDbContract;

/**
 * First sync at sign-in (profile, system configuration) and the incremental sync the app starts
 * itself when the network comes back: changes made on the server by another user reach the provider.
 */
public class SyncTest extends PhoneTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void changesOnTheServerReachTheProviderAfterTheNetworkComesBack() throws Exception {
        act("tap Log in with Facebook", "wait 3");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String anna = prefs.getString("userId", null);
        // first sync: the system configuration of the server, and Anna's own profile
        assertEquals(phone.servers.addresses.get("mint.api.url") + "terms?lang={0}", prefs.getString("termsUrl", null));
        assertEquals("Anna", column(MintDbContract.ProfilesTable.contentUri, "first_name", anna));
        long firstSync = prefs.getLong("t", 0);

        // Ben likes Anna and rewrites his bio
        String[] ben = signUp("fb-token-ben");
        api("POST", "v5/me/favorites", "id=" + anna, ben[1]);
        api("PUT", "v1/me/profile", "bio=Back from the Alps.", ben[1]);

        connectivity(false);
        act("wait 1");
        connectivity(true);
        act("wait 3");

        assertTrue(prefs.getLong("t", 0) > firstSync);
        assertEquals(ben[0], column(MintDbContract.AdmirersTable.contentUri, "user_id", ben[0]));
        assertEquals("Back from the Alps.", column(MintDbContract.ProfilesTable.contentUri, "bio", ben[0]));
    }

    private NetworkInfo network;

    /** The network goes away or comes back, and Android says so. */
    private void connectivity(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!connected) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(connected ? network : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private String column(android.net.Uri table, String column, String userId) {
        try (Cursor cursor = app.getContentResolver().query(table, new String[] {column}, "user_id = ?", new String[] {userId}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}

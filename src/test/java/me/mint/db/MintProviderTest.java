/*
 * Inserts two discovered people through the ContentResolver, only one of them with a profile row,
 * and reads both back through the joined fullUri. The check is that both rows come out, in
 * created-time order, with profile columns null for the person who has no profile.
 */
package me.mint.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home cards read discovered people joined with their stored profiles. */
@RunWith(RobolectricTestRunner.class)
public class MintProviderTest {

    /**
     * Builds ContentValues from alternating key and value arguments. Every value is stored as its
     * String.valueOf text, so 1 goes in as "1". An odd count or a non-String key throws.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return values;
    }

    @Test
    public void discoveredPeopleCarryTheirProfileAndStayWithoutOne() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.insert(MintDbContract.ProfilesTable.contentUri,
                values("user_id", "u1", "first_name", "Ann", "gender", 1));
        resolver.insert(MintDbContract.DiscoveredTable.contentUri,
                values("user_id", "u1", "created_time", 20, "sync_state", 0));
        resolver.insert(MintDbContract.DiscoveredTable.contentUri,
                values("user_id", "u2", "created_time", 10, "sync_state", 2));

        // The query of the home browser (HomeBrowserFragment, loader 2).
        Cursor cursor = resolver.query(MintDbContract.DiscoveredTable.fullUri,
                new String[] {"profiles.rowid", "user_id", "first_name", "avatar_url", "sync_state"},
                null, null, "discovered.in_order asc, discovered.created_time asc");

        // Neither insert sets in_order, so created_time decides the order: u2 at 10 sorts before
        // u1 at 20.
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("u2", cursor.getString(1));
        // u2 has no profile row, yet its discovered row is kept, with first_name null.
        assertNull(cursor.getString(2));
        assertEquals(2, cursor.getInt(4));
        cursor.moveToNext();
        assertEquals("u1", cursor.getString(1));
        assertEquals("Ann", cursor.getString(2));
        assertEquals(0, cursor.getInt(4));
        cursor.close();
    }
}

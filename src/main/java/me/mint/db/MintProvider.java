/*
 * Exposes the app's SQLite tables to callers as a ContentProvider under the me.mint authority. A
 * static UriMatcher turns each uri path into an integer code: a base table code in steps of 100,
 * or the base plus one for a joined "/full" view. Reads go through queryBuilderWithJoins, which
 * accepts both kinds of code. update and delete go through queryBuilderForTable, and insert,
 * bulkInsert and getType switch on their own codes; all of these accept only base codes. Reads and
 * writes share the one database field opened in onCreate, and a delete on
 * MintDbContract.authorityUri replaces that field after deleting the database file.
 */
package me.mint.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The system calls onCreate before it hands the provider to any client, so the database field is
 * already set when query, insert, bulkInsert, update or delete read it.
 */
public class MintProvider extends ContentProvider {
    /**
     * Built once when the class loads and shared by every instance; only match is called on it
     * afterwards. An unregistered path gives UriMatcher.NO_MATCH (-1), which falls to the default
     * branch of each switch below.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();
    /**
     * The single handle that every read and write uses. It is opened in onCreate and replaced by
     * reopenDatabase, so code has to read the field at call time rather than keep its own copy of
     * the handle.
     */
    private SQLiteDatabase database;
    /**
     * Created lazily by getDatabaseHelper and kept for the provider's life; reopenDatabase closes
     * it but reuses the same instance to open the new database.
     */
    private MintDbContract.MintDatabaseHelper databaseHelper;

    /**
     * Maps a base uri to a single-table QueryBuilder for update and delete. Only base codes are
     * listed, so a "/full" uri is refused here: chats matches 900 and yields the chats table,
     * while chats/full matches 901, falls to the default and throws with the message "Unknown uri
     * for 901: ...".
     */
    private QueryBuilder queryBuilderForTable(Uri uri) {
        QueryBuilder builder = new QueryBuilder();
        final String table;
        // An unmatched uri gives -1 here, and that value then appears in the exception message.
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 100:
                table = "profiles";
                break;
            case 200:
                table = "profile_photos";
                break;
            case 300:
                table = "profile_interests";
                break;
            case 400:
                table = "interests";
                break;
            case 500:
                table = "discovered";
                break;
            case 600:
                table = "blocks";
                break;
            case 700:
                table = "admirers";
                break;
            case 800:
                table = "favorites";
                break;
            case 900:
                table = "chats";
                break;
            case 1000:
                table = "chats_sync";
                break;
            case 1100:
                table = "chat_messages";
                break;
            case 1200:
                table = "giphy";
                break;
            case 1300:
                table = "mutual_friends";
                break;
            case 1400:
                table = "nearby_active";
                break;
            case 1500:
                table = "instagram_media";
                break;
            case 1600:
                table = "spotify_media";
                break;
            case 1700:
                table = "profile_spotify_media";
                break;
            case 1800:
                table = "chat_photos";
                break;
            case 1900:
                table = "chat_stickers";
                break;
            case 2000:
                table = "chat_sticker_sets";
                break;
            case 2100:
                table = "chat_sticker_set_stickers";
                break;
            default:
                // Thrown before any SQL runs, so a refused uri leaves every table unchanged.
                throw new UnsupportedOperationException("Unknown uri for " + match + ": " + uri);
        }

        return builder.table(table);
    }

    /**
     * Builds the QueryBuilder that query uses. Base codes return the plain table, and each
     * base-plus-one code returns a LEFT OUTER JOIN whose column names are tied to tables:
     * mapToTable pairs a column name with one of the joined tables, and map pairs a new result
     * name with a qualified column, as favorite_id with favorites.user_id where both tables have
     * user_id.
     */
    private QueryBuilder queryBuilderWithJoins(Uri uri) {
        QueryBuilder builder = new QueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 100:
                return builder.table("profiles");
            case 101: //profiles with ids of admirers and favorites
                // Every profile row is kept even without an admirer or favorite row, and the
                // aliases then come out null. For a profile present only in favorites, favorite_id
                // holds its id and admirer_id is null.
                return builder.table("profiles LEFT OUTER JOIN admirers ON profiles.user_id = admirers.user_id LEFT OUTER JOIN favorites ON profiles.user_id = favorites.user_id")
                        .mapToTable("rowid", "profiles")
                        .mapToTable("user_id", "profiles")
                        .mapToTable("first_name", "profiles")
                        .mapToTable("gender", "profiles")
                        .mapToTable("bio", "profiles")
                        .mapToTable("birthday", "profiles")
                        .mapToTable("avatar_url", "profiles")
                        .mapToTable("distance", "profiles")
                        .mapToTable("last_active_time", "profiles")
                        .mapToTable("active_now", "profiles")
                        .map("favorite_id", "favorites.user_id")
                        .map("admirer_id", "admirers.user_id")
                        .map("favorite_sync_state", "favorites.sync_state");
            case 200:
                return builder.table("profile_photos");
            case 300:
                return builder.table("profile_interests");
            case 301: //profile interests with interest details from interests table
                // Rows follow profile_interests. A link whose interest_id has no interests row
                // still yields a row with the interest columns null, while created_time is taken
                // from the link table.
                return builder.table("profile_interests LEFT OUTER JOIN interests ON profile_interests.interest_id = interests.id")
                        .mapToTable("rowid", "interests")
                        .mapToTable("id", "interests")
                        .mapToTable("name", "interests")
                        .mapToTable("avatar_url", "interests")
                        .mapToTable("created_time", "profile_interests");
            case 400:
                return builder.table("interests");
            case 500:
                return builder.table("discovered");
            case 501: //discovered with profile details
                // Each discovered row is kept whether or not a profile, admirer or favorite row
                // matches it. The ordering and sync columns in_order, created_time and sync_state
                // are tied to discovered rather than to the joined tables.
                return builder.table("discovered LEFT OUTER JOIN profiles on discovered.user_id = profiles.user_id LEFT OUTER JOIN admirers ON discovered.user_id = admirers.user_id LEFT OUTER JOIN favorites ON discovered.user_id = favorites.user_id")
                        .mapToTable("rowid", "profiles")
                        .mapToTable("user_id", "profiles")
                        .mapToTable("first_name", "profiles")
                        .mapToTable("gender", "profiles")
                        .mapToTable("bio", "profiles")
                        .mapToTable("birthday", "profiles")
                        .mapToTable("avatar_url", "profiles")
                        .mapToTable("distance", "profiles")
                        .mapToTable("last_active_time", "profiles")
                        .mapToTable("active_now", "profiles")
                        .mapToTable("user_id", "discovered")
                        .mapToTable("created_time", "discovered")
                        .mapToTable("sync_state", "discovered")
                        .mapToTable("in_order", "discovered");
            case 600:
                return builder.table("blocks");
            case 601: //blocks with user details
                // Only the name and avatar columns of the blocked user come from profiles;
                // created_time is tied to blocks, so it is the time of the block, not of the
                // profile.
                return builder.table("blocks LEFT OUTER JOIN profiles on blocks.user_id = profiles.user_id")
                        .mapToTable("rowid", "profiles")
                        .mapToTable("user_id", "profiles")
                        .mapToTable("first_name", "profiles")
                        .mapToTable("avatar_url", "profiles")
                        .mapToTable("user_id", "blocks")
                        .mapToTable("created_time", "blocks");
            case 700:
                return builder.table("admirers");
            case 701: {
                // Joining profile_photos on user_id repeats the admirer once per photo. An admirer
                // with three photos yields three rows that differ only in url, and one with no
                // photo yields one row with url null.
                return builder.table("admirers LEFT OUTER JOIN favorites on admirers.user_id = favorites.user_id LEFT OUTER JOIN profiles on admirers.user_id = profiles.user_id LEFT OUTER JOIN profile_photos ON admirers.user_id = profile_photos.user_id ")
                        //profiles
                        .mapToTable("rowid", "profiles")
                        .mapToTable("user_id", "profiles")
                        .mapToTable("first_name", "profiles")
                        .mapToTable("gender", "profiles")
                        .mapToTable("bio", "profiles")
                        .mapToTable("birthday", "profiles")
                        .mapToTable("avatar_url", "profiles")
                        .mapToTable("distance", "profiles")
                        .mapToTable("last_active_time", "profiles")
                        .mapToTable("active_now", "profiles")
                        //profile photo
                        .mapToTable("url", "profile_photos")
                        //admirer
                        .mapToTable("user_id", "admirers")
                        .mapToTable("created_time", "admirers")
                        .mapToTable("sync_state", "admirers")
                        //favorites
                        .map("favorite_id", "favorites.user_id")
                        .map("favorite_sync_state", "favorites.sync_state");
            }
            case 800:
                return builder.table("favorites");
            case 801: {//favorites with admirer ids, detailed profiles
                // As with admirers/full, each favorite appears once per profile photo. admirer_id
                // is non-null only when the same user is also in admirers.
                return builder.table("favorites LEFT OUTER JOIN admirers on favorites.user_id = admirers.user_id LEFT OUTER JOIN profiles on favorites.user_id = profiles.user_id LEFT OUTER JOIN profile_photos on favorites.user_id = profile_photos.user_id")
                        //profiles
                        .mapToTable("rowid", "profiles")
                        .mapToTable("user_id", "profiles")
                        .mapToTable("first_name", "profiles")
                        .mapToTable("gender", "profiles")
                        .mapToTable("bio", "profiles")
                        .mapToTable("birthday", "profiles")
                        .mapToTable("avatar_url", "profiles")
                        .mapToTable("distance", "profiles")
                        .mapToTable("last_active_time", "profiles")
                        .mapToTable("active_now", "profiles")
                        //profile photo
                        .mapToTable("url", "profile_photos")
                        //favorites
                        .mapToTable("user_id", "favorites")
                        .mapToTable("created_time", "favorites")
                        .mapToTable("sync_state", "favorites")
                        //admirer
                        .map("admirer_id", "admirers.user_id");
            }
            case 900:
                return builder.table("chats");
            case 901: {//chats with details
                // admirers and favorites are joined on profiles.user_id rather than on the chat's
                // participant. So when a participant has no profiles row, admirer_id, favorite_id
                // and favorite_sync_state are null along with the profile columns, and a chat with
                // no chats_sync row gets null sync columns.
                return builder.table("chats LEFT OUTER JOIN chats_sync on chats.id = chats_sync.chat_id LEFT OUTER JOIN profiles on chats.participant_user_id = profiles.user_id LEFT OUTER JOIN admirers on admirers.user_id = profiles.user_id LEFT OUTER JOIN favorites on favorites.user_id = profiles.user_id")
                        //profile details
                        .mapToTable("user_id", "profiles")
                        .mapToTable("first_name", "profiles")
                        .mapToTable("bio", "profiles")
                        .mapToTable("birthday", "profiles")
                        .mapToTable("avatar_url", "profiles")
                        .mapToTable("distance", "profiles")
                        .mapToTable("last_active_time", "profiles")
                        .mapToTable("active_now", "profiles")
                        //chat details
                        .mapToTable("rowid", "chats")
                        .mapToTable("id", "chats")
                        .mapToTable("can_write", "chats")
                        .mapToTable("can_write_message_count", "chats")
                        .mapToTable("first_message_id", "chats")
                        .mapToTable("first_message_time", "chats")
                        .mapToTable("last_message_id", "chats")
                        .mapToTable("last_message_time", "chats")
                        .mapToTable("last_message", "chats")
                        .mapToTable("last_message_type", "chats")
                        .mapToTable("last_received_message", "chats")
                        .mapToTable("last_read_message", "chats")
                        .mapToTable("responded", "chats")
                        .mapToTable("participant_user_id", "chats")
                        .mapToTable("started", "chats")
                        .mapToTable("state", "chats")
                        .mapToTable("was_deleted", "chats")
                        .mapToTable("was_history_deleted", "chats")
                        //sync details
                        .mapToTable("has_errors", "chats_sync")
                        .mapToTable("first_synced_chat_message_id", "chats_sync")
                        .mapToTable("last_synced_chat_message_id", "chats_sync")
                        //favorites and admirers
                        .map("admirer_id", "admirers.user_id")
                        .map("favorite_id", "favorites.user_id")
                        .map("favorite_sync_state", "favorites.sync_state");
            }
            case 1000:
                return builder.table("chats_sync");
            case 1100:
                return builder.table("chat_messages");
            case 1101: { //chat messages with attachment giphy and chat sticker blobs
                // All three joins are optional for each message. A plain text message whose
                // giphy_id, sticker_id and chat_photo_id match no row yields null giphy_blob,
                // sticker_blob and chat photo columns. The state column here is the photo's state.
                return builder.table("chat_messages LEFT OUTER JOIN giphy ON chat_messages.giphy_id = giphy.id LEFT OUTER JOIN chat_stickers ON chat_messages.sticker_id = chat_stickers.id LEFT OUTER JOIN chat_photos ON chat_messages.chat_photo_id = chat_photos.id")
                        //message
                        .mapToTable("rowid", "chat_messages")
                        .mapToTable("id", "chat_messages")
                        .mapToTable("packed_id", "chat_messages")
                        .mapToTable("chat_id", "chat_messages")
                        .mapToTable("participant_user_id", "chat_messages")
                        .mapToTable("type", "chat_messages")
                        .mapToTable("is_from", "chat_messages")
                        .mapToTable("text", "chat_messages")
                        .mapToTable("giphy_id", "chat_messages")
                        .mapToTable("sticker_id", "chat_messages")
                        .mapToTable("sync_state", "chat_messages")
                        .mapToTable("created_time", "chat_messages")
                        .mapToTable("participant_user_id", "chat_messages")
                        .mapToTable("chat_photo_id", "chat_messages")
                        //chat photo
                        .mapToTable("ttl", "chat_photos")
                        .mapToTable("url", "chat_photos")
                        .mapToTable("local_uri", "chat_photos")
                        .mapToTable("progress", "chat_photos")
                        .mapToTable("expire_time", "chat_photos")
                        .mapToTable("state", "chat_photos")
                        //blobs
                        .map("giphy_blob", "giphy.blob")
                        .map("sticker_blob", "chat_stickers.blob");
            }
            case 1200:
                return builder.table("giphy");
            case 1300:
                return builder.table("mutual_friends");
            case 1400:
                return builder.table("nearby_active");
            case 1401: { //nearby active with user profile details
                // The join text comes from NearbyJoinQuery.joinClause; the mappings below
                // must name tables that the join contains.
                return builder.table(MintDbContract.NearbyJoinQuery.joinClause)
                        .mapToTable("rowid", "profiles")
                        //nearby active
                        .mapToTable("user_id", "nearby_active")
                        .mapToTable("added_time", "nearby_active")
                        //profile details
                        .mapToTable("user_id", "profiles")
                        .mapToTable("first_name", "profiles")
                        .mapToTable("gender", "profiles")
                        .mapToTable("bio", "profiles")
                        .mapToTable("birthday", "profiles")
                        .mapToTable("avatar_url", "profiles")
                        .mapToTable("distance", "profiles")
                        .mapToTable("last_active_time", "profiles")
                        .mapToTable("active_now", "profiles")
                        .mapToTable("avatar_url", "profiles");
            }
            case 1500:
                return builder.table("instagram_media");
            case 1600:
                return builder.table("spotify_media");
            case 1700:
                return builder.table("profile_spotify_media");
            case 1701: {//profile spotify media with detailed media
                // Rows follow profile_spotify_media. Track details come from spotify_media and are
                // null for a link whose spotify_media_id has no match, while added_time is the
                // link's own time.
                return builder.table("profile_spotify_media LEFT OUTER JOIN spotify_media ON profile_spotify_media.spotify_media_id = spotify_media.id")
                        .mapToTable("rowid", "spotify_media")
                        .mapToTable("id", "spotify_media")
                        .mapToTable("album", "spotify_media")
                        .mapToTable("preview_url", "spotify_media")
                        .mapToTable("album_image", "spotify_media")
                        .mapToTable("uri", "spotify_media")
                        .mapToTable("artist", "spotify_media")
                        .mapToTable("name", "spotify_media")
                        .mapToTable("duration_ms", "spotify_media")
                        //profile spotify media
                        .mapToTable("added_time", "profile_spotify_media");
            }
            case 1800: {
                return builder.table("chat_photos");
            }
            case 1801: {
                // Adds the chat_id of the message that carries each photo. A photo that no message
                // references gets chat_id null, and a photo referenced by two messages appears
                // twice.
                return builder.table("chat_photos LEFT OUTER JOIN chat_messages ON chat_photos.id = chat_messages.chat_photo_id")
                        .mapToTable("rowid", "chat_photos")
                        .mapToTable("id", "chat_photos")
                        .mapToTable("local_uri", "chat_photos")
                        .mapToTable("chat_id", "chat_messages");
            }
            case 1900:
                return builder.table("chat_stickers");
            case 2000:
                return builder.table("chat_sticker_sets");
            case 2100:
                return builder.table("chat_sticker_set_stickers");
            case 2101: {
                // Sticker columns come from chat_stickers, and in_order is taken from the link
                // table so a caller can sort the stickers of a set.
                return builder
                        //stickers
                        .table("chat_sticker_set_stickers LEFT OUTER JOIN chat_stickers ON chat_sticker_set_stickers.sticker_id = chat_stickers.id")
                        .mapToTable("rowid", "chat_stickers")
                        .mapToTable("id", "chat_stickers")
                        .mapToTable("blob", "chat_stickers")
                        //sticker set stickers
                        .map("in_order", "chat_sticker_set_stickers.in_order");
            }
            default:
                // Reached for NO_MATCH and for any registered code that has no case above.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Registers every path under the me.mint authority. The paths are literal with no wildcards,
     * so profiles and profiles/full never both match and the order of registration has no effect.
     * Matching uses only the path segments, so a query string such as ?limit=20 does not change
     * the code.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("me.mint", "profiles", 100);
        uriMatcher.addURI("me.mint", "profiles/full", 101);

        uriMatcher.addURI("me.mint", "profile_photos", 200);

        uriMatcher.addURI("me.mint", "profile_interests", 300);
        uriMatcher.addURI("me.mint", "profile_interests/full", 301);

        uriMatcher.addURI("me.mint", "nearby_active/full", 1401);
        uriMatcher.addURI("me.mint", "nearby_active", 1400);

        uriMatcher.addURI("me.mint", "interests", 400);

        uriMatcher.addURI("me.mint", "discovered", 500);
        uriMatcher.addURI("me.mint", "discovered/full", 501);

        uriMatcher.addURI("me.mint", "blocks", 600);
        uriMatcher.addURI("me.mint", "blocks/full", 601);

        uriMatcher.addURI("me.mint", "admirers", 700);
        uriMatcher.addURI("me.mint", "admirers/full", 701);

        uriMatcher.addURI("me.mint", "favorites", 800);
        uriMatcher.addURI("me.mint", "favorites/full", 801);

        uriMatcher.addURI("me.mint", "chats", 900);
        uriMatcher.addURI("me.mint", "chats/full", 901);

        uriMatcher.addURI("me.mint", "chats_sync", 1000);

        uriMatcher.addURI("me.mint", "chat_messages", 1100);
        uriMatcher.addURI("me.mint", "chat_messages/full", 1101);

        uriMatcher.addURI("me.mint", "giphy", 1200);

        uriMatcher.addURI("me.mint", "mutual_friends", 1300);

        uriMatcher.addURI("me.mint", "instagram_media", 1500);

        uriMatcher.addURI("me.mint", "spotify_media", 1600);

        uriMatcher.addURI("me.mint", "profile_spotify_media", 1700);
        uriMatcher.addURI("me.mint", "profile_spotify_media/full", 1701);

        uriMatcher.addURI("me.mint", "chat_photos", 1800);
        uriMatcher.addURI("me.mint", "chat_photos/full", 1801);

        uriMatcher.addURI("me.mint", "chat_stickers", 1900);

        uriMatcher.addURI("me.mint", "chat_sticker_sets", 2000);

        uriMatcher.addURI("me.mint", "chat_sticker_set_stickers", 2100);
        uriMatcher.addURI("me.mint", "chat_sticker_set_stickers/full", 2101);
        return uriMatcher;
    }

    /**
     * Opens the writable handle up front so every later entry point can read the field directly
     * instead of opening the database itself.
     */
    @Override
    public boolean onCreate() {
        database = getDatabaseHelper().getWritableDatabase();
        // Reports success only when a handle came back.
        return database != null;
    }

    /**
     * Synchronized so concurrent first calls create only one helper. The helper is built from
     * getContext, which is set by the time onCreate runs.
     */
    public synchronized MintDbContract.MintDatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = new MintDbContract.MintDatabaseHelper(getContext());
        }
        return databaseHelper;
    }

    /**
     * Inserts all rows in one transaction. Either every row in values is written, or insertOrThrow
     * throws, endTransaction rolls back the rows already written in this call and the exception
     * reaches the caller. An empty array commits an empty transaction and returns 0.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        getDatabaseHelper();

        // Checked before the transaction opens, so a "/full" or unknown uri fails with
        // IllegalArgumentException and leaves the database untouched. The accepted codes have to
        // stay in step with the cases of insertRowCount.
        switch (uriMatcher.match(uri)) {
            case 100:
            case 200:
            case 300:
            case 400:
            case 500:
            case 600:
            case 700:
            case 800:
            case 900:
            case 1000:
            case 1100:
            case 1200:
            case 1300:
            case 1400:
            case 1500:
            case 1600:
            case 1700:
            case 1800:
            case 1900:
            case 2000:
            case 2100:
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }

        // Opened on the shared handle only after the uri has been validated; all inserts below run
        // inside it, so the batch commits as a whole.
        database.beginTransaction();
        int numInserted = 0;
        try {
            // Runs on the calling thread while the transaction is open; insertRowCount matches the
            // uri again for each row.
            for (ContentValues contentValue : values) {
                int rowCount = insertRowCount(uri, contentValue);
                numInserted += rowCount;
            }

            // Reached only when the loop completes. Any exception skips it, and endTransaction
            // then rolls back instead of committing.
            database.setTransactionSuccessful();
        } finally {
            // Runs on every path: it commits when the transaction was marked successful and rolls
            // back otherwise.
            database.endTransaction();
        }
        // The sum of the per-row counts, so three rows that are all inserted give 3.
        return numInserted;
    }

    /**
     * Inserts one row into the base table behind uri and opens no transaction of its own. Called
     * from bulkInsert it joins that transaction; called alone it commits on its own. A "/full" uri
     * throws UnsupportedOperationException.
     */
    public int insertRowCount(Uri uri, ContentValues contentValues) {
        long rowId;
        switch (uriMatcher.match(uri)) {
            case 100:
                rowId = database.insertOrThrow("profiles", null, contentValues);
                break;
            case 200:
                rowId = database.insertOrThrow("profile_photos", null, contentValues);
                break;
            case 300:
                rowId = database.insertOrThrow("profile_interests", null, contentValues);
                break;
            case 400:
                rowId = database.insertOrThrow("interests", null, contentValues);
                break;
            case 500:
                rowId = database.insertOrThrow("discovered", null, contentValues);
                break;
            case 600:
                rowId = database.insertOrThrow("blocks", null, contentValues);
                break;
            case 700:
                rowId = database.insertOrThrow("admirers", null, contentValues);
                break;
            case 800:
                rowId = database.insertOrThrow("favorites", null, contentValues);
                break;
            case 900:
                rowId = database.insertOrThrow("chats", null, contentValues);
                break;
            case 1000:
                rowId = database.insertOrThrow("chats_sync", null, contentValues);
                break;
            case 1100:
                rowId = database.insertOrThrow("chat_messages", null, contentValues);
                break;
            case 1200:
                rowId = database.insertOrThrow("giphy", null, contentValues);
                break;
            case 1300:
                rowId = database.insertOrThrow("mutual_friends", null, contentValues);
                break;
            case 1400:
                rowId = database.insertOrThrow("nearby_active", null, contentValues);
                break;
            case 1500:
                rowId = database.insertOrThrow("instagram_media", null, contentValues);
                break;
            case 1600:
                rowId = database.insertOrThrow("spotify_media", null, contentValues);
                break;
            case 1700:
                rowId = database.insertOrThrow("profile_spotify_media", null, contentValues);
                break;
            case 1800:
                rowId = database.insertOrThrow("chat_photos", null, contentValues);
                break;
            case 1900:
                rowId = database.insertOrThrow("chat_stickers", null, contentValues);
                break;
            case 2000:
                rowId = database.insertOrThrow("chat_sticker_sets", null, contentValues);
                break;
            case 2100:
                rowId = database.insertOrThrow("chat_sticker_set_stickers", null, contentValues);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Turns the row id into a count of 0 or 1.
        return countInserted(rowId);
    }

    /**
     * A row id of -1 counts as no insert and any other id as one insert; for example, row id 57
     * gives 1.
     */
    private int countInserted(long rowId) {
        if (rowId != -1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Writes one row and returns the uri it was given. The SQLException from insertOrThrow, for
     * example on a constraint violation, reaches the caller, and "/full" uris throw
     * UnsupportedOperationException.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        switch (uriMatcher.match(uri)) {
            case 100:
                database.insertOrThrow("profiles", null, contentValues);
                break;
            case 200:
                database.insertOrThrow("profile_photos", null, contentValues);
                break;
            case 300:
                database.insertOrThrow("profile_interests", null, contentValues);
                break;
            case 400:
                database.insertOrThrow("interests", null, contentValues);
                break;
            case 500:
                database.insertOrThrow("discovered", null, contentValues);
                break;
            case 600:
                database.insertOrThrow("blocks", null, contentValues);
                break;
            case 700:
                database.insertOrThrow("admirers", null, contentValues);
                break;
            case 800:
                database.insertOrThrow("favorites", null, contentValues);
                break;
            case 900:
                database.insertOrThrow("chats", null, contentValues);
                break;
            case 1000:
                database.insertOrThrow("chats_sync", null, contentValues);
                break;
            case 1100:
                database.insertOrThrow("chat_messages", null, contentValues);
                break;
            case 1200:
                database.insertOrThrow("giphy", null, contentValues);
                break;
            case 1300:
                database.insertOrThrow("mutual_friends", null, contentValues);
                break;
            case 1400:
                database.insertOrThrow("nearby_active", null, contentValues);
                break;
            case 1500:
                database.insertOrThrow("instagram_media", null, contentValues);
                break;
            case 1600:
                database.insertOrThrow("spotify_media", null, contentValues);
                break;
            case 1700:
                database.insertOrThrow("profile_spotify_media", null, contentValues);
                break;
            case 1800:
                database.insertOrThrow("chat_photos", null, contentValues);
                break;
            case 1900:
                database.insertOrThrow("chat_stickers", null, contentValues);
                break;
            case 2000:
                database.insertOrThrow("chat_sticker_sets", null, contentValues);
                break;
            case 2100:
                database.insertOrThrow("chat_sticker_set_stickers", null, contentValues);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return uri;
    }

    /**
     * Passing null as the observer leaves no registered observer out of the notification. A null
     * context skips the call.
     */
    private void notifyUriChanged(Uri uri) {
        Context context = getContext();
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.notifyChange(uri, null);
        }
    }

    /**
     * Deletes rows of the table behind the uri, or recreates the whole database
     * (and notifies observers) when the authority uri is given.
     *
     * @param uri           table uri
     * @param where         where clause
     * @param selectionArgs params
     * @return number of deleted items, or 1 after the database was recreated
     */
    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {

        // Uri.equals compares the full uri strings, so only a uri equal to
        // MintDbContract.authorityUri triggers the wipe. Any other uri goes to the table branch
        // and has to match a base code.
        if (MintDbContract.authorityUri.equals(uri)) {
            // where and selectionArgs play no part here: the whole database is replaced, and the
            // returned 1 is not a row count.
            reopenDatabase();
            notifyUriChanged(uri);
            return 1;
        } else {
            // Throws UnsupportedOperationException for a "/full" or unknown uri before any row is
            // touched.
            QueryBuilder builder = queryBuilderForTable(uri);
            // A null where skips the where call, so the builder gets no condition and
            // selectionArgs go unused.
            if (where != null) {
                return builder.where(where, selectionArgs).delete(database);
            } else {
                return builder.delete(database);
            }
        }
    }

    /**
     * Order matters: the helper is closed first so that no open connection holds the file, then
     * the file is deleted, and only then is a new database opened.
     */
    private void reopenDatabase() {
        getDatabaseHelper().close();
        MintDbContract.MintDatabaseHelper.deleteDatabase(getContext());
        // The old handle was closed above, so the field has to be replaced here. All later calls
        // use the new handle.
        database = getDatabaseHelper().getWritableDatabase();
    }

    /**
     * Returns a cursor over the base table or joined view behind uri, or null when the shared
     * handle has been closed.
     */
    @Override
    public Cursor query(Uri uri, String[] queryData, String where, String[] selectionArgs, String sortOrder) {

        if (database.isOpen()) {
            String limit = uri.getQueryParameter("limit");
            try {
                // The cursor watches its uri from the query on, so a change written before the
                // screen that loaded it sets its own watch is not lost.
                Cursor cursor = queryBuilderWithJoins(uri)
                        .where(where, selectionArgs)
                        .query(database, false, queryData, sortOrder, limit);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is rewrapped, with the call's arguments added to
                // its message. Other exceptions, including UnsupportedOperationException for an
                // unknown uri, pass through unchanged.
                throw withQueryDetails(e, uri, queryData, where, selectionArgs, sortOrder);
            }
        } else {
            // Callers have to handle a null cursor here.
            return null;
        }
    }

    /**
     * Builds a message that lists every argument of the query, so a failing query can be traced
     * from its log. For where "id = ?", args {"7"} and projection {"id", "text"} it reads
     * "selection = id = ?, selectionArg = 7, projectionItem = id, projectionItem = text, uri =
     * ..., sortOrder = null, previous error message = ...".
     */
    private IllegalArgumentException withQueryDetails(IllegalArgumentException e, Uri uri, String[] queryData, String where, String[] selectionArgs, String sortOrder) {
        String withQueryDetails = "selection = " + where;
        // Null arrays are reported by name, which tells them apart from empty arrays; an empty
        // array adds nothing to the message.
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                withQueryDetails += ", selectionArg = " + arg;
            }
        } else {
            withQueryDetails += ", selectionArgs = null";
        }
        if (queryData != null) {
            for (String column : queryData) {
                withQueryDetails += ", projectionItem = " + column;
            }
        } else {
            withQueryDetails += ", projection = null";
        }
        withQueryDetails += ", uri = " + uri.toString();
        withQueryDetails += ", sortOrder = " + sortOrder;
        withQueryDetails += ", previous error message = " + e.getMessage();
        return new IllegalArgumentException(withQueryDetails);
    }

    /**
     * Every base code is reported as a vnd.android.cursor.dir type, meaning a set of rows. "/full"
     * uris have no type and throw UnsupportedOperationException.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 100:
                return "vnd.android.cursor.dir/vnd.mint.profiles";
            case 200:
                return "vnd.android.cursor.dir/vnd.mint.profile_photos";
            case 300:
                return "vnd.android.cursor.dir/vnd.mint.profile_interests";
            case 400:
                return "vnd.android.cursor.dir/vnd.mint.interests";
            case 500:
                return "vnd.android.cursor.dir/vnd.mint.discovered";
            case 600:
                return "vnd.android.cursor.dir/vnd.mint.blocks";
            case 700:
                return "vnd.android.cursor.dir/vnd.mint.admirers";
            case 800:
                return "vnd.android.cursor.dir/vnd.mint.favorites";
            case 900:
                return "vnd.android.cursor.dir/vnd.mint.chats";
            case 1000:
                return "vnd.android.cursor.dir/vnd.mint.chats_sync";
            case 1100:
                return "vnd.android.cursor.dir/vnd.mint.chat_messages";
            case 1200:
                return "vnd.android.cursor.dir/vnd.mint.giphy";
            case 1300:
                return "vnd.android.cursor.dir/vnd.mint.mutual_friends";
            case 1400:
                return "vnd.android.cursor.dir/vnd.mint.nearby_active";
            case 1500:
                return "vnd.android.cursor.dir/vnd.mint.instagram_media";
            case 1600:
                return "vnd.android.cursor.dir/vnd.mint.spotify_media";
            case 1700:
                return "vnd.android.cursor.dir/vnd.mint.profile_spotify_media";
            case 1800:
                return "vnd.android.cursor.dir/vnd.mint.chat_photos";
            case 1900:
                return "vnd.android.cursor.dir/vnd.mint.chat_stickers";
            case 2000:
                return "vnd.android.cursor.dir/vnd.mint.chat_sticker_sets";
            case 2100:
                return "vnd.android.cursor.dir/vnd.mint.chat_sticker_set_stickers";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Updates rows of the base table behind uri and returns what QueryBuilder.update gives. Unlike
     * delete, where is passed on even when it is null, and a "/full" uri throws before any row is
     * touched.
     */
    @Override
    public int update(Uri uri, ContentValues setValues, String where, String[] selectionArgs) {
        return queryBuilderForTable(uri).where(where, selectionArgs).update(database, setValues);
    }
}

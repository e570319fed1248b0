package me.mint.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import timber.log.Timber;
import me.mint.MintApp;
import me.mint.R;
import me.mint.utils.StringNormalizer;

/**
 * Fields declared in an interface are implicitly public static final, so every URI, statement
 * array and nested type here is a shared constant reached as MintDbContract.X.
 */
public interface MintDbContract {
    Uri authorityUri = Uri.parse("content://me.mint");
    /**
     * onCreate executes these in array order for a new database, while onUpgrade reaches the same
     * tables step by step, so a schema change normally needs both an entry here and a migration
     * step. ON CONFLICT REPLACE makes a colliding insert delete the old row first. For chats, a
     * second row with the same participant_user_id but a new id replaces the first, so each
     * participant has at most one chat. Re-inserting a profile replaces the whole row. SQLite does
     * not check REFERENCES targets at create time, which is why profile_interests can name
     * interests before that table exists.
     */
    String[] tableStatements = {
            "CREATE TABLE profiles (" +
                    "user_id TEXT PRIMARY KEY ON CONFLICT REPLACE," +
                    "first_name TEXT NOT NULL," +
                    "normalized_first_name TEXT," +
                    "gender INTEGER NOT NULL," +
                    "bio TEXT," +
                    "birthday INTEGER," +
                    "avatar_url TEXT," +
                    "distance INTEGER," +
                    "last_active_time INTEGER," +
                    "work_list_blob BLOB," +
                    "education_list_blob BLOB," +
                    "interests_time INTEGER," +
                    "active_now INTEGER," +
                    "connections_blob BLOB," +
                    "facebook_mutual_friend_count INTEGER," +
                    "spotify_media_count INTEGER," +
                    "spotify_media_time INTEGER," +
                    "instagram_media_count INTEGER," +
                    "instagram_media_time INTEGER" +
                    ");",

            "CREATE TABLE profile_photos (" +
                    "id TEXT PRIMARY KEY ON CONFLICT REPLACE," +
                    "user_id TEXT NOT NULL REFERENCES profiles(user_id)," +
                    "url TEXT NOT NULL," +
                    "position INTEGER NOT NULL," +
                    "UNIQUE (user_id,position) ON CONFLICT REPLACE" +
                    ");",

            "CREATE TABLE profile_interests (" +
                    "user_id TEXT NOT NULL REFERENCES profiles(user_id)," +
                    "interest_id TEXT NOT NULL REFERENCES interests(id)," +
                    "created_time INTEGER NOT NULL," +
                    "UNIQUE (user_id, interest_id) ON CONFLICT REPLACE)",

            "CREATE TABLE interests (" +
                    "id TEXT PRIMARY KEY ON CONFLICT REPLACE," +
                    "name TEXT NOT NULL," +
                    "avatar_url TEXT NOT NULL" +
                    ");",

            "CREATE TABLE discovered (" +
                    "user_id TEXT NOT NULL REFERENCES profiles(user_id)," +
                    "created_time INTEGER NOT NULL," +
                    "sync_state INTEGER NOT NULL," +
                    "in_order INTEGER NOT NULL DEFAULT(0)," +
                    "UNIQUE (user_id) ON CONFLICT REPLACE)",

            "CREATE TABLE blocks (" +
                    "user_id TEXT NOT NULL REFERENCES profiles(user_id)," +
                    "created_time INTEGER NOT NULL," +
                    "sync_state INTEGER NOT NULL," +
                    "UNIQUE (user_id) ON CONFLICT REPLACE)",

            "CREATE TABLE admirers (" +
                    "user_id TEXT NOT NULL REFERENCES profiles(user_id)," +
                    "created_time INTEGER NOT NULL," +
                    "sync_state INTEGER NOT NULL," +
                    "UNIQUE (user_id) ON CONFLICT REPLACE)",

            "CREATE TABLE favorites (" +
                    "user_id TEXT NOT NULL REFERENCES profiles(user_id)," +
                    "created_time INTEGER NOT NULL," +
                    "sync_state INTEGER NOT NULL," +
                    "UNIQUE (user_id) ON CONFLICT REPLACE)",

            "CREATE TABLE chats (" +
                    "id TEXT PRIMARY KEY ON CONFLICT REPLACE," +
                    "can_write INTEGER NOT NULL," +
                    "can_write_message_count INTEGER," +
                    "first_message_id TEXT," +
                    "first_message_time INTEGER," +
                    "last_message_id TEXT," +
                    "last_message_time INTEGER," +
                    "last_message TEXT," +
                    "last_message_type INTEGER DEFAULT(0)," +
                    "last_received_message INTEGER," +
                    "last_read_message INTEGER," +
                    "responded INTEGER NOT NULL," +
                    "participant_user_id TEXT NOT NULL REFERENCES profiles(user_id)," +
                    "started INTEGER NOT NULL," +
                    "state INTEGER NOT NULL," +
                    "was_deleted INTEGER NOT NULL," +
                    "was_history_deleted INTEGER NOT NULL," +
                    "sync_state INTEGER NOT NULL," +
                    "UNIQUE (participant_user_id) ON CONFLICT REPLACE)",

            "CREATE TABLE chats_sync (" +
                    "chat_id TEXT NOT NULL REFERENCES chats(id)," +
                    "has_errors INTEGER," +
                    "first_synced_chat_message_id TEXT," +
                    "last_synced_chat_message_id TEXT," +
                    "UNIQUE (chat_id) ON CONFLICT REPLACE)",

            "CREATE TABLE chat_messages (" +
                    "id TEXT PRIMARY KEY  ON CONFLICT REPLACE," +
                    "packed_id INTEGER," +
                    "chat_id TEXT NOT NULL REFERENCES chats(id)," +
                    "participant_user_id TEXT NOT NULL REFERENCES profiles(user_id)," +
                    "type INTEGER NOT NULL," +
                    "is_from INTEGER NOT NULL," +
                    "text TEXT," +
                    "chat_photo_id TEXT," +
                    "giphy_id TEXT," +
                    "sticker_id TEXT," +
                    "created_time INTEGER NOT NULL," +
                    "sync_state INTEGER NOT NULL" +
                    ");",

            "CREATE TABLE giphy (" +
                    "id TEXT PRIMARY KEY  ON CONFLICT REPLACE," +
                    "blob BLOB NOT NULL" +
                    ");",

            "CREATE TABLE chat_sticker_sets (" +
                    "id TEXT PRIMARY KEY ON CONFLICT REPLACE," +
                    "name TEXT NOT NULL" +
                    ");",

            "CREATE TABLE chat_sticker_set_stickers (" +
                    "sticker_set_id TEXT NOT NULL," +
                    "sticker_id TEXT NOT NULL," +
                    "in_order INTEGER NOT NULL," +
                    "UNIQUE (sticker_set_id, sticker_id) ON CONFLICT REPLACE" +
                    ");",

            "CREATE TABLE chat_stickers (" +
                    "id TEXT PRIMARY KEY ON CONFLICT REPLACE," +
                    "blob BLOB NOT NULL" +
                    ");",

            "CREATE TABLE chat_photos (" +
                    "id TEXT PRIMARY KEY ON CONFLICT REPLACE," +
                    "ttl INTEGER NOT NULL," +
                    "url TEXT," +
                    "local_uri TEXT," +
                    "source TEXT," +
                    "progress INTEGER DEFAULT(-1)," +
                    "expire_time INTEGER," +
                    "state INTEGER NOT NULL" +
                    ");",

            "CREATE TABLE mutual_friends (" +
                    "name TEXT NOT NULL," +
                    "avatar_url TEXT NOT NULL," +
                    "user_id TEXT NOT NULL" +
                    ")",

            "CREATE TABLE nearby_active (" +
                    "user_id TEXT NOT NULL," +
                    "added_time TEXT NOT NULL," +
                    "expires_time TEXT NOT NULL," +
                    "UNIQUE (user_id) ON CONFLICT REPLACE)",

            "CREATE TABLE instagram_media (" +
                    "id TEXT PRIMARY KEY ON CONFLICT REPLACE," +
                    "user_id TEXT NOT NULL," +
                    "type INTEGER NOT NULL," +
                    "link TEXT," +
                    "caption TEXT," +
                    "images_blob BLOB," +
                    "videos_blob BLOB," +
                    "created_time INTEGER NOT NULL" +
                    ");",

            "CREATE TABLE spotify_media (" +
                    "id TEXT PRIMARY KEY ON CONFLICT REPLACE," +
                    "preview_url TEXT," +
                    "album TEXT," +
                    "album_image TEXT," +
                    "name TEXT," +
                    "duration_ms INTEGER," +
                    "uri TEXT," +
                    "artist TEXT" +
                    ");",

            "CREATE TABLE profile_spotify_media (" +
                    "user_id TEXT NOT NULL REFERENCES profiles(user_id)," +
                    "spotify_media_id TEXT NOT NULL REFERENCES spotify_media(id)," +
                    "added_time INTEGER NOT NULL," +
                    "UNIQUE (user_id, spotify_media_id) ON CONFLICT REPLACE" +
                    ");"
    };
    /**
     * These run only after every table exists, because each index names a table and its columns.
     * Composite indexes such as (sync_state, created_time) serve queries that filter on the first
     * column and then sort or range on the second.
     */
    String[] indexStatements = {
            "CREATE INDEX profile_photos_userid_position_index on profile_photos(user_id, position);",
            "CREATE INDEX profile_interests_userid_createdtime_index on profile_interests(user_id,created_time);",
            "CREATE INDEX discovered_syncstate_createdtime_index on discovered(sync_state, created_time);",
            "CREATE INDEX discovered_in_order_createdtime_index on discovered(in_order, created_time);",
            "CREATE INDEX blocks_syncstate_createdtime_index on blocks(sync_state, created_time);",
            "CREATE INDEX admirers_syncstate_createdtime_index on admirers(sync_state, created_time);",
            "CREATE INDEX favorites_createdtime_index on favorites(created_time);",
            "CREATE INDEX chats_state_lastmessagetime_index on chats(state, last_message_time);",
            "CREATE INDEX chats_lastreceivedmessagetime_index on chats(last_received_message);",
            "CREATE INDEX chats_lastreadtime_index on chats(last_read_message);",
            "CREATE INDEX chats_syncstate_index on chats(sync_state);",
            "CREATE INDEX chat_messages_chatid_index on chat_messages(chat_id);",
            "CREATE INDEX chat_messages_chatphotoid_index on chat_messages(chat_photo_id);",
            "CREATE INDEX chat_messages_createdtime_index on chat_messages(created_time);",
            "CREATE INDEX chat_messages_packetid_index on chat_messages(packed_id);",
            "CREATE INDEX chat_messages_participantuserid_index on chat_messages(participant_user_id);",
            "CREATE INDEX chat_messages_syncstate_index on chat_messages(sync_state);",
            "CREATE INDEX chat_photos_state_index on chat_photos(state);",
            "CREATE INDEX chat_photos_state_expiretime_index on chat_photos(state, expire_time);",
            "CREATE INDEX profilesnormalized_first_name_index on profiles(normalized_first_name);",
            "CREATE INDEX profilesintereststime_index on profiles(interests_time);",
            "CREATE INDEX mutual_friends_userid_index on mutual_friends(user_id);",
            "CREATE INDEX profiles_instagram_media_time_index on profiles(instagram_media_time);",
            "CREATE INDEX instagram_media_userid_createdtime_index on instagram_media (user_id, created_time);",
            "CREATE INDEX profiles_spotify_media_time_index on profiles(spotify_media_time);",
            "CREATE INDEX profile_spotify_media_userid_addedtime_index on profile_spotify_media(user_id, added_time);",
            "CREATE INDEX chat_sticker_set_stickers_stickersetid_inorder_index on chat_sticker_set_stickers(sticker_set_id,in_order);"
    };

    interface NearbyJoinQuery {
        /**
         * Produces nearby_active LEFT OUTER JOIN profiles ON nearby_active.user_id =
         * profiles.user_id, followed by the same pattern for favorites and profile_photos. Because
         * the joins are outer, a nearby user with no profile, favorite or photo still yields one
         * row with nulls. A user with three photos yields three rows.
         */
        String joinClause = String.format(
                "%s LEFT OUTER JOIN %s ON %s.%s = %s.%s LEFT OUTER JOIN %s ON %s.%s = %s.%s LEFT OUTER JOIN %s ON %s.%s = %s.%s",
                "nearby_active",
                "profiles", "nearby_active", "user_id", "profiles", "user_id",
                "favorites", "nearby_active", "user_id", "favorites", "user_id",
                "profile_photos", "nearby_active", "user_id", "profile_photos", "user_id");
    }

    interface ProfilesTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "profiles");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();

        class ProfileGenderMapper {
            /**
             * Any value other than exactly "female" maps to 0, including null, because equals is
             * called on the literal; getGenderLabel turns 0 back into the male string.
             */
            public static int toGenderCode(String gender) {
                return "female".equals(gender) ? 1 : 0;
            }

            /**
             * Returns the localized label for the two codes toGenderCode produces, and an empty
             * string for any other code rather than throwing.
             */
            public static String getGenderLabel(Context context, int genderCode) {
                switch (genderCode) {
                    case 0:
                        return context.getString(R.string.male);
                    case 1:
                        return context.getString(R.string.female);
                }
                return "";
            }
        }

        /**
         * Keeping the null in a Long-typed constant gives it a definite type, so passing it to an
         * overloaded method such as ContentValues.put selects the Long overload instead of being
         * ambiguous.
         */
        Long nullLongValue = null;
    }

    interface ProfilePhotosTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "profile_photos");
    }

    interface ProfileInterestsTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "profile_interests");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();
    }

    interface InterestsTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "interests");
    }

    interface MutualFriendsTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "mutual_friends");
    }

    interface DiscoveredTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "discovered");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();
    }

    interface NearbyActiveTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "nearby_active");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();
    }

    interface BlocksTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "blocks");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();
    }

    interface AdmirersTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "admirers");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();
    }

    interface FavoritesTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "favorites");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();
    }

    interface ChatsTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "chats");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();

        class ChatStateMapper {
            /**
             * Checked in the order active, new, deleted, giving 0, 1 and 2. Null and any other
             * string fall through to 3. Calling equals on the literal keeps a null state from
             * throwing.
             */
            public static int toStateCode(String state) {
                if ("active".equals(state)) {
                    return 0;
                } else if ("new".equals(state)) {
                    return 1;
                } else if ("deleted".equals(state)) {
                    return 2;
                }
                return 3;
            }
        }
    }

    interface ChatsSyncTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "chats_sync");
    }

    interface ChatMessagesTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "chat_messages");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();

        class ChatMessageTypeMapper {
            /**
             * Codes written to chat_messages.type are text 0, photo 1, giphy 2, sticker 3 and
             * system_get_premium 99; null or an unknown string gives -1. Each branch compares
             * against a distinct literal, so the order of the checks does not change the result.
             */
            public static int toTypeCode(String messageType) {
                if ("text".equals(messageType)) {
                    return 0;
                } else if ("photo".equals(messageType)) {
                    return 1;
                } else if ("giphy".equals(messageType)) {
                    return 2;
                } else if ("system_get_premium".equals(messageType)) {
                    return 99;
                } else if ("sticker".equals(messageType)) {
                    return 3;
                }
                return -1;
            }
        }
    }

    interface GiphyTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "giphy");
    }

    interface ChatStickerSetsTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "chat_sticker_sets");
    }

    interface ChatStickerSetStickersTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "chat_sticker_set_stickers");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();
    }

    interface ChatStickersTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "chat_stickers");
    }

    interface ChatPhotosTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "chat_photos");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();

        class ChatPhotoStateMapper {
            public static int toStateCode(String state) {
                // This mapper switches on the string itself, so a null state throws
                // NullPointerException instead of returning -1. Recognized states are new 1,
                // viewing 2 and expired 3; any other string gives -1.
                switch (state) {
                    case "new":
                        return 1;
                    case "viewing":
                        return 2;
                    case "expired":
                        return 3;
                    default:
                        return -1;
                }
            }
        }
    }

    interface SpotifyMediaTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "spotify_media");
    }

    interface ProfileSpotifyMediaTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "profile_spotify_media");
        Uri fullUri = contentUri.buildUpon().appendPath("full").build();
    }

    interface InstagramMediaTable {
        //URIs
        Uri contentUri = Uri.withAppendedPath(authorityUri, "instagram_media");

        class InstagramMediaTypeMapper {
            /**
             * image maps to 0 and video to 1; null or any other value gives -1.
             */
            public static int toTypeCode(String mediaType) {
                if ("image".equals(mediaType)) {
                    return 0;
                } else if ("video".equals(mediaType)) {
                    return 1;
                }
                return -1;
            }
        }
    }

    /**
     * Opens mint.db at schema version 83 through SQLiteOpenHelper. The helper calls onCreate when
     * the file has no schema and onUpgrade when the stored version is lower. Migration steps set
     * several of its Boolean preferences to true.
     */
    class MintDatabaseHelper extends SQLiteOpenHelper {
        /**
         * These preference fields are package-private and are filled by the inject call in the
         * constructor. That runs before SQLiteOpenHelper can call onUpgrade, which writes to them.
         */
        Preference<Boolean> resyncProfiles;
        Preference<Boolean> resyncProfileInterests;
        Preference<Boolean> resyncFilter;
        Preference<Boolean> resyncSettings;
        Preference<Boolean> resyncPremiumSettings;
        /**
         * In the shown code this is read only by deleteInterestsForCurrentUser, to choose whose
         * interests to delete.
         */
        Preference<String> currentUserId;
        Preference<Boolean> resyncChats;
        Preference<Boolean> resyncChatStickers;

        MintDatabaseHelper(Context context) {
            // The name mint.db must stay equal to the one in deleteDatabase, and raising 83 is
            // what makes SQLiteOpenHelper run onUpgrade on existing databases. The cast on the
            // next line requires context to be the MintApp application object; any other Context
            // throws ClassCastException.
            super(context, "mint.db", null, 83);
            ((MintApp) context).getAppComponent().inject(this);
        }

        /**
         * This touches no table. It only passes true to the filter, premium settings and settings
         * resync fields.
         */
        private void resetSyncFlags() {
            resyncFilter.set(true);
            resyncPremiumSettings.set(true);
            resyncSettings.set(true);
        }

        /**
         * Deletes the database file by the same name the constructor passes to SQLiteOpenHelper.
         * This helper is not closed here.
         */
        static void deleteDatabase(Context context) {
            context.deleteDatabase("mint.db");
        }

        /**
         * Moves every row whose sync_state is 0 to 4 and leaves rows in any other state untouched;
         * the table must have a sync_state column. For example, rows with states 0, 1, 0 become 4,
         * 1, 4.
         */
        private void markTableForResync(SQLiteDatabase db, String tableName) {
            ContentValues contentValues = new ContentValues();
            // The update is one statement, so the whole table changes in a single pass, and the
            // count of changed rows it returns is discarded.
            contentValues.put("sync_state", 4);
            db.update(tableName, contentValues, "sync_state = ?", new String[]{String.valueOf(0)});
        }

        private void createDiscoveredInOrderIndex(SQLiteDatabase db) {
            db.execSQL("CREATE INDEX discovered_in_order_createdtime_index on discovered(in_order, created_time);");
        }

        private void upgradeDiscoveredInOrder(SQLiteDatabase db) {
            // Rows with sync_state 1 are removed before the column is added; rows in any other
            // state stay.
            db.delete("discovered", "sync_state = ?", new String[]{String.valueOf(1)});
            // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
            // DEFAULT(0) is required, and every remaining row starts with in_order 0.
            db.execSQL("ALTER TABLE discovered ADD COLUMN in_order INTEGER NOT NULL DEFAULT(0)");
        }

        /**
         * Matches the nearby_active entry in tableStatements; inserting a user_id that is already
         * present replaces its earlier row.
         */
        private void createNearbyActiveTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE nearby_active (user_id TEXT NOT NULL,added_time TEXT NOT NULL,expires_time TEXT NOT NULL,UNIQUE (user_id) ON CONFLICT REPLACE)");
        }

        private void createNearbyActiveIndexes(SQLiteDatabase db) {
            db.execSQL("CREATE INDEX nearby_active_userid_index on nearby_active(added_time);");
            db.execSQL("CREATE INDEX nearby_active_expires_index on nearby_active(added_time);");
        }

        /**
         * Applies markTableForResync to both tables, so rows there with sync_state 0 end at 4.
         */
        private void markFavoritesAndAdmirersSynced(SQLiteDatabase db) {
            markTableForResync(db, "favorites");
            markTableForResync(db, "admirers");
        }

        /**
         * Must run after upgradeToSpotifyMedia, which adds the spotify_media_time column and the
         * profile_spotify_media table these indexes cover.
         */
        private void createSpotifyMediaIndexes(SQLiteDatabase db) {
            db.execSQL("CREATE INDEX profiles_spotify_media_time_index on profiles(spotify_media_time);");
            db.execSQL("CREATE INDEX profile_spotify_media_userid_addedtime_index on profile_spotify_media(user_id, added_time);");
        }

        private void upgradeToSpotifyMedia(SQLiteDatabase db) {
            // Adds the two Spotify columns to profiles, creates both Spotify tables and sets
            // resyncProfiles. Existing profiles read null in the new columns, because ADD COLUMN
            // without a default fills null.
            db.execSQL("ALTER TABLE profiles ADD COLUMN spotify_media_count INTEGER");
            db.execSQL("ALTER TABLE profiles ADD COLUMN spotify_media_time INTEGER");
            db.execSQL("CREATE TABLE spotify_media (id TEXT PRIMARY KEY ON CONFLICT REPLACE,preview_url TEXT,album TEXT,album_image TEXT,name TEXT,duration_ms INTEGER,uri TEXT,artist TEXT);");
            db.execSQL("CREATE TABLE profile_spotify_media (user_id TEXT NOT NULL REFERENCES profiles(user_id),spotify_media_id TEXT NOT NULL REFERENCES spotify_media(id),added_time INTEGER NOT NULL,UNIQUE (user_id, spotify_media_id) ON CONFLICT REPLACE);");
            resyncProfiles.set(true);
        }

        /**
         * Must run after upgradeToInstagramMedia, which adds instagram_media_time and creates
         * instagram_media.
         */
        private void createInstagramMediaIndexes(SQLiteDatabase db) {
            db.execSQL("CREATE INDEX profiles_instagram_media_time_index on profiles(instagram_media_time);");
            db.execSQL("CREATE INDEX instagram_media_userid_createdtime_index on instagram_media (user_id, created_time);");
        }

        private void upgradeToInstagramMedia(SQLiteDatabase db) {
            // The three new profile columns have no default, so every existing profile reads null
            // in each until it is written again.
            db.execSQL("ALTER TABLE profiles ADD COLUMN connections_blob BLOB");
            db.execSQL("ALTER TABLE profiles ADD COLUMN instagram_media_count INTEGER");
            db.execSQL("ALTER TABLE profiles ADD COLUMN instagram_media_time INTEGER");
            db.execSQL("CREATE TABLE instagram_media (id TEXT PRIMARY KEY ON CONFLICT REPLACE,user_id TEXT NOT NULL,type INTEGER NOT NULL,link TEXT,caption TEXT,images_blob BLOB,videos_blob BLOB,created_time INTEGER NOT NULL);");
            resyncProfiles.set(true);
        }

        private void addFacebookMutualFriendCount(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE profiles ADD COLUMN facebook_mutual_friend_count INTEGER");
        }

        private void recreateProfilePhotosWithUniqueIndex(SQLiteDatabase db) {
            // SQLite cannot add a UNIQUE constraint to an existing table. The table is therefore
            // renamed, recreated with UNIQUE (user_id, position), refilled and the old copy
            // dropped.
            db.execSQL("ALTER TABLE profile_photos RENAME TO profile_photos_tmp");
            db.execSQL("CREATE TABLE profile_photos (id TEXT PRIMARY KEY ON CONFLICT REPLACE,user_id TEXT NOT NULL REFERENCES profiles(user_id),url TEXT NOT NULL,position INTEGER NOT NULL,UNIQUE (user_id,position) ON CONFLICT REPLACE);");
            // INSERT ... SELECT * copies by column position, so the old table must have the same
            // four columns in the order id, user_id, url, position. Old rows sharing a user and
            // position collapse to the one inserted last, because of ON CONFLICT REPLACE.
            db.execSQL("INSERT INTO profile_photos SELECT * FROM profile_photos_tmp");
            db.execSQL("DROP TABLE profile_photos_tmp");
        }

        /**
         * Empties chat_messages and chats_sync but keeps both tables and leaves chats alone;
         * callers that also need chats cleared delete it themselves.
         */
        private void clearChatMessagesAndSync(SQLiteDatabase db) {
            db.execSQL("DELETE FROM chat_messages");
            db.execSQL("DELETE FROM chats_sync");
        }

        private void addStickerTables(SQLiteDatabase db) {
            // Clears chat messages, sync rows and chats first, then creates the three sticker
            // tables and their index and sets both chat resync preferences.
            clearChatMessagesAndSync(db);
            db.execSQL("DELETE FROM chats");
            db.execSQL("CREATE TABLE chat_sticker_sets (id TEXT PRIMARY KEY ON CONFLICT REPLACE,name TEXT NOT NULL);");
            db.execSQL("CREATE TABLE chat_sticker_set_stickers (sticker_set_id TEXT NOT NULL,sticker_id TEXT NOT NULL,in_order INTEGER NOT NULL,UNIQUE (sticker_set_id, sticker_id) ON CONFLICT REPLACE);");
            db.execSQL("CREATE TABLE chat_stickers (id TEXT PRIMARY KEY ON CONFLICT REPLACE,blob BLOB NOT NULL);");
            db.execSQL("CREATE INDEX chat_sticker_set_stickers_stickersetid_inorder_index on chat_sticker_set_stickers(sticker_set_id,in_order);");
            resyncChats.set(true);
            resyncChatStickers.set(true);
        }

        private void recreateChatMessagesAndPhotos(SQLiteDatabase db) {
            // Deletes all chat rows, adds last_message_type, then rebuilds chat_messages with
            // giphy_id and sticker_id included and creates chat_photos with its indexes. Because
            // the rebuilt table already has sticker_id, the case 82 step adds that column only
            // when starting from version 82.
            clearChatMessagesAndSync(db);
            db.execSQL("DELETE FROM chats");
            db.execSQL("ALTER TABLE chats ADD COLUMN last_message_type INTEGER DEFAULT(0)");
            // Dropping the table also drops its indexes, which is why all six chat_messages
            // indexes are recreated right after the new CREATE TABLE.
            db.execSQL("DROP TABLE chat_messages");
            db.execSQL("CREATE TABLE chat_messages (id TEXT PRIMARY KEY  ON CONFLICT REPLACE,packed_id INTEGER,chat_id TEXT NOT NULL REFERENCES chats(id),participant_user_id TEXT NOT NULL REFERENCES profiles(user_id),type INTEGER NOT NULL,is_from INTEGER NOT NULL,text TEXT,chat_photo_id TEXT,giphy_id TEXT,sticker_id TEXT,created_time INTEGER NOT NULL,sync_state INTEGER NOT NULL);");
            db.execSQL("CREATE INDEX chat_messages_chatid_index on chat_messages(chat_id);");
            db.execSQL("CREATE INDEX chat_messages_createdtime_index on chat_messages(created_time);");
            db.execSQL("CREATE INDEX chat_messages_packetid_index on chat_messages(packed_id);");
            db.execSQL("CREATE INDEX chat_messages_participantuserid_index on chat_messages(participant_user_id);");
            db.execSQL("CREATE INDEX chat_messages_syncstate_index on chat_messages(sync_state);");
            db.execSQL("CREATE INDEX chat_messages_chatphotoid_index on chat_messages(chat_photo_id);");
            // chat_photos is created rather than altered here, so this step fails if the table
            // already exists in the database being upgraded.
            db.execSQL("CREATE TABLE chat_photos (id TEXT PRIMARY KEY ON CONFLICT REPLACE,ttl INTEGER NOT NULL,url TEXT,local_uri TEXT,source TEXT,progress INTEGER DEFAULT(-1),expire_time INTEGER,state INTEGER NOT NULL);");
            db.execSQL("CREATE INDEX chat_photos_state_index on chat_photos(state);");
            db.execSQL("CREATE INDEX chat_photos_state_expiretime_index on chat_photos(state, expire_time);");
            resyncChats.set(true);
        }

        private void addGiphyIdAndTable(SQLiteDatabase db) {
            // Adds giphy_id and the giphy table, then clears messages and sync rows while leaving
            // chats in place.
            db.execSQL("ALTER TABLE chat_messages ADD COLUMN giphy_id  TEXT");
            db.execSQL("CREATE TABLE giphy (id TEXT PRIMARY KEY  ON CONFLICT REPLACE,blob BLOB NOT NULL);");
            clearChatMessagesAndSync(db);
        }

        private void createChatMessagesPacketIdIndex(SQLiteDatabase db) {
            db.execSQL("CREATE INDEX chat_messages_packetid_index on chat_messages(packed_id);");
        }

        private void addNormalizedFirstName(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE profiles ADD COLUMN normalized_first_name TEXT");
        }

        private void backfillNormalizedFirstNames(SQLiteDatabase db) {
            // Reads every profile and writes the result of StringNormalizer.stripAccents for
            // first_name into normalized_first_name. addNormalizedFirstName must have run first.
            // Each update is keyed by the row's own user_id, the primary key, so it touches
            // exactly one row. A null cursor skips the backfill entirely.
            Cursor cursor = db.query("profiles", null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String firstName = cursor.getString(cursor.getColumnIndex("first_name"));
                    String normalizedName = StringNormalizer.stripAccents(firstName);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("normalized_first_name", normalizedName);
                    db.update("profiles", contentValues, "user_id = ?", new String[]{cursor.getString(cursor.getColumnIndex("user_id"))});
                }
                cursor.close();
            }
        }

        private void createProfileInterestsTimeIndex(SQLiteDatabase db) {
            db.execSQL("CREATE INDEX profilesintereststime_index on profiles(interests_time);");
        }

        private void addInterestsTime(SQLiteDatabase db) {
            // Existing profiles get null interests_time, and resyncProfileInterests is set.
            db.execSQL("ALTER TABLE profiles ADD COLUMN interests_time INTEGER");
            resyncProfileInterests.set(true);
        }

        private void deleteInterestsForCurrentUser(SQLiteDatabase db) {
            // currentUserId.get() may give null or an empty id. TextUtils.isEmpty covers both, and
            // in either case nothing is deleted; otherwise only that user's profile_interests rows
            // are removed.
            String uid = currentUserId.get();
            if (!TextUtils.isEmpty(uid)) {
                db.delete("profile_interests", "user_id = ?", new String[]{uid});
            }
        }

        private void createMutualFriendsTable(SQLiteDatabase db) {
            // The table has no key or UNIQUE constraint, so the same friend row can be stored more
            // than once for a user; lookups by user rely on the index created in the next step.
            db.execSQL("CREATE TABLE mutual_friends (name TEXT NOT NULL,avatar_url TEXT NOT NULL,user_id TEXT NOT NULL)");
        }

        private void createMutualFriendsIndex(SQLiteDatabase db) {
            db.execSQL("CREATE INDEX mutual_friends_userid_index on mutual_friends(user_id);");
        }

        private void addWorkAndEducationBlobs(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE profiles ADD COLUMN education_list_blob TEXT");
            db.execSQL("ALTER TABLE profiles ADD COLUMN work_list_blob TEXT");
            // Sets resyncProfiles after both list columns are added to existing profiles.
            resyncProfiles.set(true);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper runs this inside a transaction, so a failing statement rolls back
            // the whole creation. Tables come first because each CREATE INDEX needs its table to
            // exist.
            for (String statement : MintDbContract.tableStatements) {
                db.execSQL(statement);
            }
            for (String statement : MintDbContract.indexStatements) {
                db.execSQL(statement);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // SQLiteOpenHelper runs this inside a transaction and stores newVersion only on
            // success, so a failing step rolls back every schema change. Preference writes made by
            // earlier steps are not part of that transaction and stay.
            Timber.i("onUpgrade, oldVersion :%s, newVersion: %s", oldVersion, newVersion);
            // cases fall through so that every later migration step runs as well
            switch (oldVersion) {
                case 74:
                    // The column must exist before backfillNormalizedFirstNames writes to it.
                    addNormalizedFirstName(db);
                    backfillNormalizedFirstNames(db);
                    createChatMessagesPacketIdIndex(db);
                    addGiphyIdAndTable(db);
                case 75:
                    addInterestsTime(db);
                    createProfileInterestsTimeIndex(db);
                    deleteInterestsForCurrentUser(db);
                    addWorkAndEducationBlobs(db);
                case 76:
                    createMutualFriendsTable(db);
                    createMutualFriendsIndex(db);
                case 77:
                case 78:
                    markFavoritesAndAdmirersSynced(db);
                    createNearbyActiveTable(db);
                    createNearbyActiveIndexes(db);
                case 79:
                    resetSyncFlags();
                case 80:
                    // Within this case, each table or column is created before the index step that
                    // covers it. The Instagram and Spotify steps each set resyncProfiles, which
                    // simply stays true.
                    upgradeToInstagramMedia(db);
                    createInstagramMediaIndexes(db);
                    upgradeToSpotifyMedia(db);
                    createSpotifyMediaIndexes(db);
                    addFacebookMutualFriendCount(db);
                    upgradeDiscoveredInOrder(db);
                    // Must follow upgradeDiscoveredInOrder, since this index covers the in_order
                    // column that step adds.
                    createDiscoveredInOrderIndex(db);
                case 81:
                    recreateChatMessagesAndPhotos(db);
                case 82:
                    // When starting from 81 or earlier, the case 81 step has just recreated
                    // chat_messages with sticker_id, so adding it again would fail with a
                    // duplicate column error. Only a database at exactly 82 still needs the
                    // column.
                    if (oldVersion == 82) {
                        db.execSQL("ALTER TABLE chat_messages ADD COLUMN sticker_id  TEXT");
                    }
                    // When this follows the case 81 step, chats and messages are already empty,
                    // and deleting from empty tables changes nothing.
                    addStickerTables(db);
                    // Runs last, and the old profile_photos must have the four columns in the
                    // order its SELECT * copy expects.
                    recreateProfilePhotosWithUniqueIndex(db);
                    break;
                default:
                    break;
            }
            Timber.i("onUpgrade success!");
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only logs. Overriding this replaces SQLiteOpenHelper's default, which throws on a
            // downgrade, so a database with a higher stored version opens with its existing schema
            // and its version is set to 83.
            Timber.d("Calling onDowngrade, oldVersion: %s, newVersion: %s", oldVersion, newVersion);
        }
    }
}

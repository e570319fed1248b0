/*
 * Keeps the local chat tables in step with the chat API. toContentValues flattens a UserChatV4
 * into a Chats row, which toChatModels, insertChats and insertChatIfMissing write through the
 * content resolver or the ContentStore batch. The unsynced-message queries feed
 * buildSyncOperation, which zips them into one insert for the chats sync table, while
 * saveSyncState writes such a row directly. Several queries run when the method is called, not
 * when the returned Observable is subscribed.
 */
package me.mint.data.chat;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

import me.mint.MintApp;
import me.mint.api.rest.v1.model.NewChat;
import me.mint.api.rest.v4.model.UserChatV4;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.data.db.UriValuesPair;
import me.mint.db.MintDbContract;

import rx.Observable;

public class ChatStore {
    // Filled in by the app component.
    com.f2prateek.rx.preferences.Preference<Boolean> chatsDirty;

    ContentStore chatDb;

    MintApiRepository chatApi;

    ContentResolver resolver;

    Resources resources;

    /**
     * Field injection runs inside the constructor, so every dependency is set once it returns.
     */
    public ChatStore(MintApp app) {
        app.getAppComponent().inject(this);
    }

    /**
     * Builds a full Chats row with sync_state 0. Example: a chat whose last message type is
     * "photo" gets last_message_type 1, while a type outside the four listed, or null, leaves that
     * column out of the values entirely.
     */
    public static ContentValues toContentValues(UserChatV4 chat) {
        ContentValues values = new ContentValues();

        values.put("id", chat.getChatId());
        values.put("can_write", chat.isCanWrite());
        values.put("can_write_message_count", chat.getCanWriteMessageCount());
        values.put("first_message_id", chat.getFirstChatMessageId());
        values.put("first_message_time", chat.getFirstChatMessageTime());
        values.put("last_message_id", chat.getLastChatMessageId());
        values.put("last_message_time", chat.getLastMessageTime());

        String messageType = chat.getLastChatMessageType();
        if ("sticker".equals(messageType)) {
            values.put("last_message_type", 0);
        } else if ("photo".equals(messageType)) {
            values.put("last_message_type", 1);
        } else if ("giphy".equals(messageType)) {
            values.put("last_message_type", 2);
        } else if ("system_get_premium".equals(messageType)) {
            values.put("last_message_type", 99);
        }
        values.put("last_message", chat.getLastChatMessageText());
        values.put("last_received_message", chat.getLastReceivedMessageTime());
        values.put("last_read_message", chat.getLastReadTime());
        values.put("responded", chat.isParticipantResponded());
        values.put("participant_user_id", chat.getParticipantUserId());
        values.put("started", chat.isStartedChat());
        values.put("state", MintDbContract.ChatsTable.ChatStateMapper.toStateCode(chat.getState()));
        values.put("was_deleted", chat.isWasDeleted());
        values.put("was_history_deleted", chat.isWasHistoryDeleted());
        values.put("sync_state", 0);

        return values;
    }

    /**
     * Returns the id of the first row, in the given order, among this chat's messages with
     * sync_state 0. It emits null when there is no such row or the query yields no cursor. The
     * sort order carries a LIMIT clause, so at most one row comes back, and the query runs at call
     * time.
     */
    private Observable<String> queryUnsyncedChatId(String chatId, String order) {
        String sortOrder = order;
        String selection = "chat_id = ? AND sync_state = ?";

        String[] projection = new String[]{"id"};
        String[] selectionArgs = new String[]{chatId, String.valueOf(0)};

        Uri uri = MintDbContract.ChatMessagesTable.contentUri;
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            String unsyncedMessageId = null;
            if (cursor.moveToFirst()) {
                unsyncedMessageId = cursor.getString(cursor.getColumnIndex("id"));
            }

            cursor.close();
            return Observable.just(unsyncedMessageId);
        }

        return Observable.just(null);
    }

    /**
     * A null list gives an empty list rather than an error. Otherwise each chat becomes one pair
     * of Chats URI and row, collected into a single list in input order.
     */
    public static Observable<List<UriValuesPair>> toChatModels(List<UserChatV4> chatList) {
        if (chatList == null) {
            return Observable.just(Collections.emptyList());
        }

        return Observable.from(chatList)
                .map(chat -> new UriValuesPair(MintDbContract.ChatsTable.contentUri, toContentValues(chat)))
                .toList();
    }

    public Observable<NewChat> fetchChat(String accessToken) {
        return chatApi.createChat(accessToken);
    }

    /**
     * Deferred with fromCallable, so the insert happens on each subscription, not at call time,
     * and emits a single null.
     */
    public Observable<Void> saveSyncState(String chatId, boolean hasErrors, String firstChatMessage, String lastChatMessage) {
        return Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("chat_id", chatId);
            values.put("has_errors", hasErrors);
            values.put("first_synced_chat_message_id", firstChatMessage);
            values.put("last_synced_chat_message_id", lastChatMessage);

            resolver.insert(MintDbContract.ChatsSyncTable.contentUri, values);

            return null;
        });
    }

    /**
     * The existence query runs immediately. A row with this id and a sync_state other than 2
     * counts as present and ends in a single null with no API call. Otherwise the chat is fetched,
     * inserted and the Chats URI notified, once per subscription.
     */
    public Observable<Void> insertChatIfMissing(final String chatId) {
        String selection = "id = ? AND sync_state != ?";
        String[] selectionArgs = {chatId, String.valueOf(2)};
        Cursor cursor = resolver.query(MintDbContract.ChatsTable.contentUri, new String[]{"id"}, selection, selectionArgs, null);

        if (cursor.moveToNext()) {
            cursor.close();
            return Observable.just(null);
        }
        cursor.close();

        return chatApi.getChat(chatId)
                .flatMap(chat -> Observable.fromCallable(() -> {
                    resolver.insert(MintDbContract.ChatsTable.contentUri, toContentValues(chat));
                    resolver.notifyChange(MintDbContract.ChatsTable.contentUri, null);

                    return null;
                }));
    }

    public Observable<Void> insertChats(List<UserChatV4> chatList) {
        // All inserts go to the provider as one batch, and an empty list still applies an empty
        // batch. chatsDirty receives false only after the batch completes, not on error.
        return Observable.from(chatList)
                .map(chat -> ContentProviderOperation.newInsert(MintDbContract.ChatsTable.contentUri)
                        .withValues(toContentValues(chat)).build())
                .toList()
                .flatMap(chatDb::applyBatchWithNotify)
                .doOnCompleted(() -> chatsDirty.set(false));
    }

    /**
     * All three queries run while this method is called, because each helper queries eagerly, and
     * hasPendingSync's result is stored as has_errors. Example: a chat with unsynced messages m1
     * then m2 by created_time, plus one message in sync_state 3, yields first m1, last m2 and
     * has_errors true.
     */
    public Observable<ContentProviderOperation> buildSyncOperation(String chatId) {
        return Observable.zip(getFirstUnsyncedMessageId(chatId), getLastUnsyncedMessageId(chatId), hasPendingSync(chatId), (firstId, lastId, hasPendingSync) -> {
            ContentValues values = new ContentValues();
            values.put("chat_id", chatId);
            values.put("first_synced_chat_message_id", firstId);
            values.put("last_synced_chat_message_id", lastId);
            values.put("has_errors", hasPendingSync);

            return ContentProviderOperation.newInsert(MintDbContract.ChatsSyncTable.contentUri)
                    .withValues(values)
                    .build();
        });
    }

    public Observable<String> getFirstUnsyncedMessageId(String chatId) {
        return queryUnsyncedChatId(chatId, "created_time asc LIMIT 1");
    }

    public Observable<String> getLastUnsyncedMessageId(String chatId) {
        return queryUnsyncedChatId(chatId, "created_time desc LIMIT 1");
    }

    /**
     * Tests for any message of this chat in sync_state 3, and LIMIT 1 keeps the count at 0 or 1. A
     * null cursor throws IllegalStateException straight from the call instead of through the
     * Observable.
     */
    public Observable<Boolean> hasPendingSync(String chatId) {
        String sortOrder = "created_time asc LIMIT 1";
        String selection = "chat_id = ? AND sync_state = ?";

        String[] projection = new String[]{"id"};
        String[] selectionArgs = new String[]{chatId, String.valueOf(3)};

        Uri uri = MintDbContract.ChatMessagesTable.contentUri;
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return Observable.just(count > 0);
        }

        throw new IllegalStateException("Could not find a chat with such id: " + chatId);
    }

    public Observable<Void> deleteChat(String chatId) {
        return chatApi.deleteChat(chatId);
    }

    /**
     * Delegates to clearChatHistory on the API, not to deleteChat.
     */
    public Observable<Void> leaveChat(String chatId) {
        return chatApi.clearChatHistory(chatId);
    }
}

/*
 * Expires chat photos in stages. The ids come from the intent's single chat_photo_id, or else from
 * every row in state 2 whose expire_time is before now. Those rows are set to state 3, the local
 * files of all state-3 rows are deleted and their local_uri cleared, and then rows with a null
 * chat_id are removed along with their files. Each stage returns an Observable, and flatMap chains
 * them so they run strictly in that order. onHandleIntent blocks on the chain and then notifies
 * observers of the chat photo and chat message URIs.
 */
package me.mint.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.common.collect.Iterables;
import com.google.common.base.Joiner;
import com.google.common.collect.Sets;

import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.data.db.ContentStore;
import me.mint.db.MintDbContract.ChatMessagesTable;
import me.mint.db.MintDbContract.ChatPhotosTable;
import me.mint.utils.ImageFiles;
import me.mint.utils.Logger;

import rx.Observable;

public class ChatPhotoCleanUpService extends IntentService {
    private static final String SERVICE_NAME = ChatPhotoCleanUpService.class.getSimpleName();

    @Inject ContentResolver resolver;
    @Inject ContentStore database;

    /**
     * Both the state and the current wall-clock milliseconds are bound as selection arguments. A
     * null cursor yields an empty set, and the later stages still run on that set.
     */
    private Set<String> getExpiredChatPhotoIds() {
        Set<String> ids = Sets.newHashSet();
        Cursor cursor = resolver.query(ChatPhotosTable.contentUri, new String[]{"id"},
                "state = ? AND expire_time < ?", new String[]{
                        String.valueOf(2),
                        String.valueOf(System.currentTimeMillis())
                }, null);
        if (cursor != null) {
            final int columnIndex = cursor.getColumnIndex("id");
            // On an empty cursor, moveToFirst leaves it after the last row, so the body never
            // runs.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                ids.add(cursor.getString(columnIndex));
            }
            cursor.close();
        }
        return ids;
    }

    /**
     * Sets state 3 in batches of at most 900 ids, so 2000 ids give updates of 900, 900 and 200.
     * toList waits for every batch and then emits a single null, which also happens for an empty
     * set, so the next stage always runs.
     */
    private Observable<Void> markDeleted(Set<String> ids) {
        return Observable.from(ids)
            .buffer(900)
            .flatMap(id -> {
                // The lambda's id parameter is a whole batch list, not a single id.
                final ContentValues updates = new ContentValues();
                updates.put("state", Integer.valueOf(3));
                // One "?" per id in the batch, for example "id IN (?,?,?)" for three ids, with the
                // ids bound in the same order.
                final String where = String.format("id IN (%s)",
                        Joiner.on(",").skipNulls().join(Iterables.transform(id, v -> "?")));

                return database.update(ChatPhotosTable.contentUri, updates, where, id.toArray(new String[id.size()]));
            })
            .toList()
            .map(ignore -> null);
    }

    /**
     * Deletes each path through ImageFiles.deleteFile and then collapses all results into one null
     * emission.
     */
    private Observable<Void> deleteFiles(Set<String> uris) {
        // An empty set emits null at once, without calling ImageFiles.
        if (uris.isEmpty()) {
            return Observable.just(null);
        }

        return Observable.from(uris)
            .flatMap(uri -> ImageFiles.deleteFile(uri))
            .toList()
            .map(ignore -> null);
    }

    /**
     * Runs after markDeleted, so the rows just moved to state 3 are included along with any
     * earlier ones. Only non-null, non-empty local_uri values are collected.
     */
    private Observable<Void> deleteLocalFiles() {
        final Cursor cursor = resolver.query(ChatPhotosTable.contentUri, new String[]{"local_uri"},
                "state = ? AND local_uri IS NOT NULL AND local_uri !=\"\"",
                new String[]{String.valueOf(3)}, null);

        final Set<String> uris = Sets.newHashSet();
        if (cursor != null) {
            final int columnIndex = cursor.getColumnIndex("local_uri");
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                uris.add(cursor.getString(columnIndex));
            }
            cursor.close();
        }
        return deleteFiles(uris);
    }

    /**
     * Uses the same where clause as deleteLocalFiles, so it clears exactly the rows whose files
     * were just deleted. It must come after that step, because once local_uri is null the paths
     * can no longer be found.
     */
    private Observable<Void> clearLocalUris() {
        final ContentValues updates = new ContentValues();
        updates.putNull("local_uri");
        return database.update(ChatPhotosTable.contentUri, updates,
                "state = ? AND local_uri IS NOT NULL AND local_uri !=\"\"",
                new String[]{String.valueOf(3)}).map(ignore -> null);
    }

    /**
     * Same 900-id batching and placeholder scheme as markDeleted, but deletes the rows instead of
     * updating them.
     */
    private Observable<Void> deleteRows(Set<String> deletedChatPhotoIds) {
        if (deletedChatPhotoIds.isEmpty()) {
            return Observable.just(null);
        }

        return Observable.from(deletedChatPhotoIds)
            .buffer(900)
            .flatMap(ids -> {
                final String where = String.format("id IN (%s)",
                        Joiner.on(",").skipNulls().join(Iterables.transform(ids, v -> "?")));
                return database.deleteWhere(ChatPhotosTable.contentUri, where, ids.toArray(new String[ids.size()]));
            })
            .toList()
            .map(ignore -> null);
    }

    /**
     * Queries fullUri for rows with a null chat_id, collecting each row's id and local_uri.
     */
    private Observable<Void> deleteOrphanedPhotos() {
        final Cursor cursor = resolver.query(ChatPhotosTable.fullUri, new String[]{
            "id", "local_uri"
        }, "chat_id IS NULL ", null, null);

        final Set<String> uris = Sets.newHashSet();
        final Set<String> chatPhotoIds = Sets.newHashSet();
        if (cursor != null) {
            final int localUriIndex = cursor.getColumnIndex("local_uri");
            final int chatPhotoIndex = cursor.getColumnIndex("id");

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                chatPhotoIds.add(cursor.getString(chatPhotoIndex));
                uris.add(cursor.getString(localUriIndex));
            }
            cursor.close();
        }

        // Files go first and rows second; if the file step emits an error, deleteRows is never
        // subscribed and the rows stay.
        return deleteFiles(uris).flatMap(ignore -> deleteRows(chatPhotoIds));
    }

    /**
     * With no chat_photo_id extra, onHandleIntent sweeps every expired row.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, ChatPhotoCleanUpService.class));
    }

    /**
     * Marks only the given id instead of querying expired rows. The state-3 file clean-up and
     * orphan removal still cover the whole table.
     */
    public static void start(Context context, String chatPhotoId) {
        final Intent intent = new Intent(context, ChatPhotoCleanUpService.class);
        intent.putExtra("chat_photo_id", chatPhotoId);
        context.startService(intent);
    }

    public ChatPhotoCleanUpService() {
        super(SERVICE_NAME);
    }

    @Override public void onCreate() {
        super.onCreate();
        ((MintApp) getApplication()).getAppComponent().inject(this);
    }

    @Override protected void onHandleIntent(Intent intent) {
        // A null intent, or a missing or empty extra, falls back to the expired-row query.
        final String chatPhotoId = intent != null? intent.getStringExtra("chat_photo_id") : null;
        final Set<String> expiredChatPhotoIds = TextUtils.isEmpty(chatPhotoId) ?
                getExpiredChatPhotoIds() :
                Sets.newHashSet(chatPhotoId);

        // Blocking on the future keeps the worker thread here until every stage and both
        // notifications finish. An error from any stage surfaces as ExecutionException and is only
        // logged.
        try {
            markDeleted(expiredChatPhotoIds)
            .flatMap(ignore -> deleteLocalFiles())
            .flatMap(ignore -> clearLocalUris())
            .flatMap(ignore -> deleteOrphanedPhotos())
            .doOnNext(ignore -> resolver.notifyChange(ChatPhotosTable.contentUri, null))
            .doOnNext(ignore -> resolver.notifyChange(ChatMessagesTable.fullUri, null))
            .toBlocking()
            .toFuture()
            .get();
        } catch (InterruptedException | ExecutionException e) {
            Logger.logError(e, "Clean up has been interrupted.");
        }
    }
}

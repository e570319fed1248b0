/*
 * Uploads the photo attached to a pending chat message, then asks for that message to be resent.
 * onHandleIntent checks the message's sync_state, sets it to 1 and reads its chat_photo_id. For a
 * photo row still in state 0, it uploads the local file through UploadRepository. The server's new
 * id then replaces the local one: the file is renamed, a state-1 row is inserted, the message is
 * relinked and the old row deleted. A "broadcastResendChatMessage" local broadcast carries the
 * original extras plus chatPhotoId, and any error marks the message failed.
 */
package me.mint.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.db.ContentStore;
import me.mint.data.upload.UploadRepository;
import me.mint.db.MintDbContract.ChatMessagesTable;
import me.mint.db.MintDbContract.ChatPhotosTable;
import me.mint.utils.ImageFiles;
import me.mint.utils.Logger;

import rx.Observable;

public class ChatPhotoUploadService extends IntentService {
    private static final String SERVICE_NAME = ChatPhotoUploadService.class.getSimpleName();

    @Inject LocalBroadcastManager broadcastManager;
    @Inject ObservableValue<Uri> uriProvider;
    @Inject ContentResolver resolver;
    @Inject ContentStore database;
    @Inject UploadRepository uploader;
    @Inject ChatMessageRepository photoStore;

    public ChatPhotoUploadService() {
        super(SERVICE_NAME);
    }

    @Override public void onCreate() {
        super.onCreate();
        final MintApp app = (MintApp) getApplicationContext();
        app.getAppComponent().inject(this);
    }

    /**
     * extras must hold chatId and chatMessageId. The same bundle is later forwarded in the resend
     * broadcast.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, ChatPhotoUploadService.class);
        intent.putExtras(extras);
        context.startService(intent);
    }

    @Override protected void onHandleIntent(Intent intent) {
        final Bundle params = intent.getExtras();
        final String chatId = intent.getStringExtra("chatId");
        final String chatMessageId = intent.getStringExtra("chatMessageId");

        // An intent missing either id is dropped without touching the database.
        if (TextUtils.isEmpty(chatId)) return;
        if (TextUtils.isEmpty(chatMessageId)) return;

        // If needsUpload is false, or the message has no chat_photo_id, nothing is emitted and no
        // broadcast is sent. doOnError marks the message failed before the error reaches get(),
        // where it surfaces as ExecutionException and is logged.
        try {
            needsUpload(chatMessageId)
            .filter(needsUpload -> needsUpload)
            .flatMap(ignore -> markSynced(chatMessageId))
            .flatMap(ignore -> getChatPhotoId(chatMessageId))
            .filter(chatPhotoId -> !TextUtils.isEmpty(chatPhotoId))
            .flatMap(chatPhotoId -> uploadPhoto(chatId, chatMessageId, chatPhotoId))
            .doOnNext(chatPhotoId -> {
                // params is the intent's own extras bundle with the photo id added. After an
                // upload that id is the server's new id; when no upload was needed it is the
                // unchanged one.
                params.putString("chatPhotoId", chatPhotoId);
                Intent sync = new Intent("broadcastResendChatMessage");
                sync.putExtras(params);
                broadcastManager.sendBroadcast(sync);
            })
            .doOnError(e -> photoStore.markMessageFailed(chatId, chatMessageId))
            .toBlocking()
            .toFuture()
            .get();
        } catch (InterruptedException | ExecutionException e) {
            Logger.logError(e, "ChatPhoto upload was interrupted. Chat: %s, ChatMessageId: %s",
                chatId, chatMessageId);
        }
    }

    /**
     * Emits true only for a stored sync_state of 1 or 3. A null value or any other state yields
     * false.
     */
    private Observable<Boolean> needsUpload(String chatMessageId) {
        return database.queryLong(ChatMessagesTable.contentUri, "sync_state",
            "id = ?", new String[]{chatMessageId})
            .map(syncState -> syncState != null
                && (syncState == 1L || syncState == 3L));
    }

    /**
     * The row is read synchronously when this method is called, before the returned Observable is
     * subscribed. The cursor is closed in finally, and the needed values are copied into locals
     * first, so the lazy upload chain never reads the closed cursor.
     */
    private Observable<String> uploadPhoto(String chatId, String chatMessageId, String chatPhotoId) {
        final Cursor cursor = resolver.query(ChatPhotosTable.contentUri, new String[]{
            "id",
            "source",
            "local_uri",
            "ttl",
            "state"
        }, "id = ?", new String[]{ chatPhotoId }, null);

        if (cursor == null) {
            return Observable.error(new IllegalStateException("Chat photo not found: " + chatPhotoId));
        }

        try {
            if (cursor.moveToFirst()) {
                final int sourceIndex = cursor.getColumnIndex("source");
                final int localUriIndex = cursor.getColumnIndex("local_uri");
                final int ttlIndex = cursor.getColumnIndex("ttl");
                final int serverStateIndex = cursor.getColumnIndex("state");

                final int ttl = cursor.getInt(ttlIndex);
                final int state = cursor.getInt(serverStateIndex);
                // Any state other than 0 skips the upload and emits the existing id, so the resend
                // broadcast still goes out.
                if (state != 0) {
                    return Observable.just(chatPhotoId);
                }

                final String chatPhotoSource = cursor.getString(sourceIndex);
                final String localPath = cursor.getString(localUriIndex);
                final File localFile = new File(localPath);

                // Upload progress is stored under the old photo id. The new row is inserted before
                // linkChatPhoto, so the message is never pointed at a row that is absent. The old
                // row is deleted only after the relink, and the chain then emits the new id rather
                // than the delete count.
                final Observable<String> uploadPhoto = uploader.uploadChatPhoto(chatId, chatPhotoSource, localFile,
                    progress -> photoStore.updatePhotoProgress(chatPhotoId, progress))
                    .flatMap(newChatPhoto -> {
                        final String target = buildLocalPath(newChatPhoto.getChatPhotoId());
                        return ImageFiles.renameFile(localPath, target)
                            .flatMap(local -> insertChatPhoto(newChatPhoto.getChatPhotoId(),
                                newChatPhoto.getChatPhotoUrl(), local, chatPhotoSource, ttl, 1)
                            .map(ignore -> newChatPhoto.getChatPhotoId()));
                    })
                    .flatMap(newChatPhotoId -> linkChatPhoto(chatMessageId, newChatPhotoId)
                        .flatMap(ignore -> findPhotoId(chatPhotoId))
                        .map(ignore -> newChatPhotoId));

                return uploadPhoto;
            }

            // A cursor with no row for this id is treated as an error, which reaches doOnError and
            // marks the message failed.
            return Observable.error(new IllegalStateException("Chat photo not found: " + chatPhotoId));
        } finally {
            cursor.close();
        }
    }

    /**
     * Row values come from ChatMessageRepository.pendingMessageValues and are inserted as one new
     * photo row.
     */
    private Observable<Void> insertChatPhoto(String id, String url, String localUri, String source, int ttl,
            int state) {
        final ContentValues values = photoStore.pendingMessageValues(id, url, localUri, source, ttl, state);
        return database.insert(ChatPhotosTable.contentUri, values);
    }

    /**
     * Points the message at the new photo id, notifies both URIs, and emits the new id for the
     * next step.
     */
    private Observable<String> linkChatPhoto(String chatMessageId, String newChatPhotoId) {
        final ContentValues values = new ContentValues();
        values.put("chat_photo_id", newChatPhotoId);

        return database.update(ChatMessagesTable.contentUri, values, "id = ?",
            new String[]{ chatMessageId }).doOnNext(ignore -> {
                resolver.notifyChange(ChatPhotosTable.contentUri, null);
                resolver.notifyChange(ChatMessagesTable.fullUri, null);
            }).map(ignore -> newChatPhotoId);
    }

    /**
     * Deletes the photo row whose id column equals chatPhotoId and emits what
     * ContentStore.deleteByColumn returns.
     */
    private Observable<Integer> findPhotoId (String chatPhotoId) {
        return database.deleteByColumn(ChatPhotosTable.contentUri, "id", chatPhotoId);
    }

    /**
     * Sets sync_state to 1 before the upload starts. It is reached only after needsUpload accepted
     * the message.
     */
    private Observable<Void> markSynced(String chatMessageId) {
        final ContentValues values = new ContentValues();
        values.put("sync_state", Integer.valueOf(1));

        return database.update(ChatMessagesTable.contentUri, values, "id = ?",
            new String[]{ chatMessageId }).map(ignore -> null);
    }

    /**
     * Emits the message's chat_photo_id column. An empty value is filtered out, which ends the
     * chain without uploading.
     */
    private Observable<String> getChatPhotoId(String chatMessageId) {
        return database.queryString(ChatMessagesTable.contentUri, "chat_photo_id",
            "id = ?", new String[]{chatMessageId});
    }

    /**
     * Same scheme as the download service: the base path plus "<id>.jpg". The uploaded file is
     * renamed to this path under the server id.
     */
    private String buildLocalPath(String chatPhotoId) {
        return Uri.withAppendedPath(uriProvider.getValue(), String.format("%s.jpg", chatPhotoId)).getPath();
    }
}

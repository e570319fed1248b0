/*
 * Downloads one chat photo to local storage when its row has no local_uri yet. onHandleIntent
 * reads the row's local_uri and continues only if it is empty. It then builds a target path from
 * the injected base Uri plus "<id>.jpg", fetches the row's url over HttpURLConnection while
 * reporting percent progress through ChatMessageRepository, and writes the path back into
 * local_uri. Observers of the chat photo and chat message URIs are then notified. The chain is
 * blocked on in the worker thread, and its errors go to ErrorAction.
 */
package me.mint.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.common.io.Files;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.db.ContentStore;
import me.mint.db.MintDbContract.ChatMessagesTable;
import me.mint.db.MintDbContract.ChatPhotosTable;
import me.mint.rx.ErrorAction;

import rx.Observable;

public class ChatPhotoDownloadService extends IntentService {
    private static final String SERVICE_NAME = ChatPhotoDownloadService.class.getSimpleName();

    @Inject ContentResolver resolver;
    @Inject ObservableValue<Uri> uriProvider;
    @Inject ContentStore database;
    @Inject ChatMessageRepository photoStore;

    public ChatPhotoDownloadService() {
        super(SERVICE_NAME);
    }

    public static void start(Context context, String chatPhotoId) {
        Intent downloadService = new Intent(context, ChatPhotoDownloadService.class);
        downloadService.putExtra("chat_photo_id", chatPhotoId);
        context.startService(downloadService);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final MintApp app = (MintApp) getApplication();
        app.getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The id is required; without it the intent is dropped before any database access.
        final String chatPhotoId = intent.getStringExtra("chat_photo_id");

        if (TextUtils.isEmpty(chatPhotoId)) return;

        // A row passes only when its stored local_uri is empty. The remote url is looked up next
        // and downloaded to the built path. downloadPhoto emits null for a non-200 response, and
        // the later isEmpty filter drops it, so local_uri is written only after a successful
        // transfer.
        Observable.just(chatPhotoId)
        .filter(id -> !TextUtils.isEmpty(id))
        .flatMap(this::getLocalUri)
        .filter(TextUtils::isEmpty)
        .map(ignore -> buildLocalPath(chatPhotoId))
        .flatMap(localUri -> getRemoteUrl(chatPhotoId)
            .flatMap(remoteUrl -> downloadPhoto(chatPhotoId, remoteUrl, localUri)))
        .filter(localUri -> !TextUtils.isEmpty(localUri))
        .map(this::toContentValues)
        .flatMap(values -> updateChatPhoto(values, chatPhotoId))
        .toBlocking()
        .subscribe(ignore -> {}, new ErrorAction());
    }

    /**
     * fromCallable defers the transfer until subscription. Parent directories are created before
     * connecting. If a file of exactly the reported length already exists, the body is not read
     * and progress is set straight to 100. Otherwise the file is truncated and rewritten in
     * 4096-byte chunks.
     */
    private Observable<String> downloadPhoto(String chatPhotoId, String source, String destination) {
        return Observable.fromCallable(() -> {
            InputStream is = null;
            FileOutputStream fos = null;
            HttpURLConnection connection = null;
            try {
                final File localFile = new File(destination);
                Files.createParentDirs(localFile);

                final URL url = new URL(source);

                connection = (HttpURLConnection) url.openConnection();
                final int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    final int contentLength = connection.getContentLength();
                    // With an unknown length of -1, no existing file can match, so the body is
                    // always downloaded.
                    if (localFile.exists() && localFile.length() == contentLength) {
                        photoStore.updatePhotoProgress(chatPhotoId, 100);
                    } else {
                        is = connection.getInputStream();
                        fos = new FileOutputStream(destination, false);

                        final byte data[] = new byte[4096];
                        int count;
                        long total = 0;
                        int lastProgress = 0;
                        while ((count = is.read(data, 0, data.length)) >= 0) {
                            fos.write(data, 0, count);
                            total += count;
                            if (contentLength > 0) {
                                // Integer percent of bytes so far over Content-Length, stored only
                                // when it changes; 2048 of 8192 bytes gives 25. A length of zero
                                // or -1 skips reporting, which also avoids division by zero.
                                final int progress = (int) (total * 100 / contentLength);
                                if (progress != lastProgress) {
                                    photoStore.updatePhotoProgress(chatPhotoId, progress);
                                    lastProgress = progress;
                                }
                            }
                        }
                    }
                } else {
                    // No file is written, and the null return makes the caller skip the database
                    // update.
                    return null;
                }
            } finally {
                // Closes both streams and the connection on every path, including the null return
                // and any exception thrown while copying.
                closeQuietly(fos);
                closeQuietly(is);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return destination;
        });
    }

    /**
     * Swallows IOException so that a failing close inside a finally block cannot replace the
     * result or an exception already in flight. null is accepted for streams that were never
     * opened.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
            // Ignore
        }
    }

    /**
     * Emits the local_uri column of the row with this id, as returned by ContentStore.queryString.
     */
    private Observable<String> getLocalUri(String chatPhotoId) {
        return database.queryString(ChatPhotosTable.contentUri, "local_uri",
            "id = ?", new String[]{ chatPhotoId });
    }

    /**
     * Emits the url column of the same row; this is the download source.
     */
    private Observable<String> getRemoteUrl(String chatPhotoId) {
        return database.queryString(ChatPhotosTable.contentUri, "url",
            "id = ?", new String[]{ chatPhotoId });
    }

    /**
     * After the update, both URIs are notified so that observers of photos and messages reload.
     * The update's result is reduced to null.
     */
    private Observable<Void> updateChatPhoto(ContentValues values, String chatPhotoId) {
        return database.update(ChatPhotosTable.contentUri, values, "id = ?",
            new String[]{ chatPhotoId }).doOnNext(ignore -> {
            resolver.notifyChange(ChatPhotosTable.contentUri, null);
            resolver.notifyChange(ChatMessagesTable.fullUri, null);
        }).map(ignore -> null);
    }

    private String buildLocalPath(String chatPhotoId) {
        return Uri.withAppendedPath(uriProvider.getValue(), String.format("%s.jpg", chatPhotoId)).getPath();
    }

    /**
     * Only local_uri is set, so the update leaves the row's other columns as they were.
     */
    private ContentValues toContentValues(String localPath) {
        final ContentValues values = new ContentValues();
        values.put("local_uri", localPath);
        return values;
    }
}

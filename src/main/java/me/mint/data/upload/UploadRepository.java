/*
 * Uploads photos to the upload service as separate request bodies. Each upload first computes the
 * file's MD5 through ImageFiles. Then, on the IO scheduler, it builds text parts for the file
 * length and checksum plus a body that streams the image, and hands them to MintUploadService.
 * Dependencies are injected by the app component inside the constructor, so a repository is ready
 * once construction returns. The chat upload wraps the image in ProgressRequestBody to report
 * percent progress while OkHttp writes it.
 */
package me.mint.data.upload;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.api.rest.v1.model.NewPhoto;
import me.mint.api.rest.v4.model.NewChatPhoto;
import me.mint.upload.api.rest.MintUploadService;
import me.mint.utils.ImageFiles;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UploadRepository {

    /**
     * Assigned during the constructor's injection; null before that.
     */
    @Inject
    MintUploadService uploadService;

    /**
     * The unqualified String preference, which UserModule backs with the "accessToken" key.
     */
    @Inject
    Preference<String> accessToken;

    public UploadRepository(MintApp app) {
        // Injection happens here, so both fields are set before any upload method can run.
        app.getAppComponent().inject(this);
    }

    public Observable<NewPhoto> uploadMePhoto(File file) {
        // The length is read once, before hashing, and sent as the size part; a negative value
        // returns an error Observable without computing the checksum.
        long fileLength = file.length();
        if (fileLength < 0) {
            return Observable.error(new RuntimeException("Couldn't read the file"));
        } else {
            // observeOn moves the flatMap body, which builds the parts and calls the service, onto
            // the IO scheduler.
            return ImageFiles.computeMd5(file).observeOn(Schedulers.io())
                    .flatMap(
                            md5Checksum -> {
                                RequestBody fileLengthBody = RequestBody
                                        .create(MediaType.parse("text/plain"),
                                                String.valueOf(fileLength));
                                RequestBody md5Body = RequestBody
                                        .create(MediaType.parse("text/plain"), md5Checksum);
                                // A plain RequestBody streams the whole file with no progress
                                // callbacks.
                                RequestBody rawNewPhotoBody = RequestBody
                                        .create(MediaType.parse("image/*"), file);

                                // The token value is read when the checksum arrives, not when the
                                // method was called.
                                return uploadService
                                        .postMePhotos(accessToken.get(), fileLengthBody, md5Body,
                                                rawNewPhotoBody);
                            });
        }
    }

    /**
     * The accessToken parameter becomes a body part, while the stored preference
     * (this.accessToken) supplies the service's first argument, so the two values can differ.
     */
    public Observable<NewChatPhoto> uploadChatPhoto(String chatId, String accessToken, File file,
            ProgressRequestBody.ProgressListener progressListener) {
        long fileLength = file.length();
        if (fileLength < 0) {
            return Observable.error(new RuntimeException("Couldn't read the file"));
        } else {
            return ImageFiles.computeMd5(file).observeOn(Schedulers.io())
                    .flatMap(
                            md5Checksum -> {
                                RequestBody accessTokenBody = RequestBody
                                        .create(MediaType.parse("text/plain"), accessToken);
                                RequestBody fileLengthBody = RequestBody
                                        .create(MediaType.parse("text/plain"),
                                                String.valueOf(fileLength));
                                RequestBody md5Body = RequestBody
                                        .create(MediaType.parse("text/plain"), md5Checksum);
                                // Wraps the file so progressListener receives percent updates
                                // while the body is written.
                                RequestBody rawNewPhotoBody = new ProgressRequestBody(
                                        MediaType.parse("image/*"), file, progressListener);

                                return uploadService
                                        .postMeChatsChatIdPhotos(this.accessToken.get(), chatId,
                                                accessTokenBody,
                                                fileLengthBody, md5Body, rawNewPhotoBody);
                            });
        }
    }

    /**
     * Request body that streams a File and reports integer percent progress against the file's
     * current length.
     */
    public static class ProgressRequestBody extends RequestBody {
        private final File file;
        private final MediaType contentType;
        private final ProgressListener listener;

        /**
         * Private, so instances are created only inside UploadRepository.
         */
        private ProgressRequestBody(MediaType contentType, File file, ProgressListener listener) {
            this.file = file;
            this.contentType = contentType;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Source source = null;
            try {
                source = Okio.source(file);
                long contentLength = contentLength();
                long total = 0;
                long read;
                int progressPct = 0;

                // Reads up to 2048 bytes per pass into the sink's buffer and flushes after each
                // chunk, so progress follows bytes written out rather than bytes left buffered. An
                // empty file ends the loop on the first read, so there is no division and the
                // listener is never called.
                while ((read = source.read(sink.buffer(), 2048)) != -1) {
                    total += read;
                    sink.flush();
                    if (listener != null) {
                        // Integer division truncates: for a 10000-byte file, the first 2048-byte
                        // chunk gives 204800 / 10000 = 20. The listener is called only when this
                        // percentage changes from the last reported one.
                        int newProgressPct = (int) ((100 * total) / contentLength);
                        if (progressPct != newProgressPct) {
                            progressPct = newProgressPct;
                            listener.onProgress(progressPct);
                        }
                    }
                }
            } finally {
                // Closes the file source even when reading or writing throws.
                Util.closeQuietly(source);
            }
        }

        @Override
        public long contentLength() {
            // Read from disk on every call; writeTo takes it once, at the start of writing, as the
            // denominator for progress.
            return file.length();
        }

        public interface ProgressListener {
            void onProgress(int progress);
        }
    }

}

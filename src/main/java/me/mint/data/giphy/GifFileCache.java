/*
 * Stores GIF bytes as files in a private app directory, one file per URL, named by the URL's last
 * path segment. The existence checks in save and load run when those methods are called. The file
 * write, read and delete run only on subscription, inside fromCallable.
 */
package me.mint.data.giphy;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.common.io.Files;

import java.io.File;

import me.mint.MintApp;

import rx.Observable;

public class GifFileCache {
    
    private final File directory;
    
    public GifFileCache(MintApp app, String name) {
        // getDir creates the directory if it does not exist yet.
        this.directory = app.getDir(name, Context.MODE_PRIVATE);
    }
    
    private File fileFor(String url) {
        return new File(directory, fileNameFromUrl(url));
    }
    
    private String fileNameFromUrl(String url) {
        // URLs ending in /a/x.gif and /b/x.gif map to the same file.
        return Uri.parse(url).getLastPathSegment();
    }
    
    public Observable<Boolean> save(String url, byte[] data) {
        // An existing file is not rewritten; true is emitted with no write.
        if (exists(url)) {
            return Observable.just(true);
        }
        return Observable.fromCallable(() -> {
            Files.write(data, fileFor(url)); return true;
        });
    }
    
    public boolean exists(String url) {
        return !TextUtils.isEmpty(url) && fileFor(url).exists();
    }
    
    public Observable<byte[]> load(String url) {
        if (!exists(url)) {
            // A missing file gives one null item, not an error.
            return Observable.just(null);
        }
        return Observable.fromCallable(
                () -> Files.toByteArray(fileFor(url)));
    }
    
    public Observable<Boolean> remove(String url) {
        if (TextUtils.isEmpty(url)) {
            return Observable.just(false);
        }
        return Observable.fromCallable(() -> fileFor(url).delete());
    }
    
}

/*
 * Creates an OkHttp client builder whose response cache lives in a folder named by cacheName under
 * the application's cache directory, capped at cacheSize bytes.
 */
package me.mint.data.http;

import android.app.Application;

import dagger.Module;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;

@Module
public class HttpModule {
    public static OkHttpClient.Builder provideHttpClientBuilder(Application application, String cacheName, long cacheSize) {
        File cacheFile = new File(application.getCacheDir(), cacheName);
        Cache cache = new Cache(cacheFile, cacheSize);
        return new OkHttpClient.Builder()
                .cache(cache);
    }
}

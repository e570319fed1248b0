/*
 * Declares, for four image categories (avatars, interests, photos and stickers), an OkHttpClient,
 * an LruCache memory cache and a Picasso that combines them. Each Picasso gets its own
 * OkHttp3Downloader around the client it is given, and it logs failed loads through Timber. The
 * generated factories call these methods with values from their providers, and every method here
 * constructs a new object on each call.
 */
package me.mint.data.picasso;

import android.app.Application;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import timber.log.Timber;

import me.mint.data.http.HttpModule;
import me.mint.utils.MemoryUtils;

@Module
public class PicassoModule {

  @Provides
  OkHttpClient provideAvatarHttpClient(Application application) {
    // The size argument is 50 × 2^20 = 52,428,800, typed as a long by the L suffix, and it is
    // passed with the name "http_avatars".
    return HttpModule.provideHttpClientBuilder(application, "http_avatars", 50L * (1 << 20)).build();
  }

  @Provides
  LruCache provideAvatarMemoryCache() {
    // The LruCache capacity comes from MemoryUtils.getTenPercentOfMaxMemory, and the same helper
    // sizes the stickers cache.
    return new LruCache(MemoryUtils.getTenPercentOfMaxMemory());
  }

  /**
   * The listener logs at error level with Timber.e, passing the exception and the URI.
   */
  @Provides
  Picasso provideAvatarPicasso(Application application, OkHttpClient httpClient, LruCache cache) {
    // Failures are passed to Timber.b together with the URI. The Picasso argument of the listener is
    // ignored.
    return new Picasso.Builder(application)
        .downloader(new com.jakewharton.picasso.OkHttp3Downloader(httpClient))
        .memoryCache(cache)
        .listener((picasso, uri, exception) -> Timber.e(exception, "Failed to load image: %s", uri))
        .build();
  }

  @Provides
  OkHttpClient provideInterestsHttpClient(Application application) {
    // Same 52,428,800 size argument as the avatar client, but under the name "http_interests".
    return HttpModule.provideHttpClientBuilder(application, "http_interests", 50L * (1 << 20)).build();
  }

  @Provides
  LruCache provideInterestsMemoryCache() {
    int cacheSize;
    // The size depends on the device: the fifteen-percent helper is used when MemoryUtils reports
    // low memory, and the quarter helper otherwise.
    if (MemoryUtils.isLowMemoryDevice()) {
      cacheSize = MemoryUtils.getFifteenPercentOfMaxMemory();
    } else {
      cacheSize = MemoryUtils.getQuarterOfMaxMemory();
    }

    return new LruCache(cacheSize);
  }

  @Provides
  Picasso provideInterestsPicasso(Application application, OkHttpClient httpClient,
      LruCache cache) {
    // Wiring is identical to the avatar Picasso; only the client and cache passed in differ.
    return new Picasso.Builder(application)
        .downloader(new com.jakewharton.picasso.OkHttp3Downloader(httpClient))
        .memoryCache(cache)
        .listener((picasso, uri, exception) -> Timber.e(exception, "Failed to load image: %s", uri))
        .build();
  }

  @Provides
  OkHttpClient providePhotosHttpClient(Application application) {
    // Photos get four times the size argument of the other clients: 200 × 2^20 = 209,715,200.
    return HttpModule.provideHttpClientBuilder(application, "http_photos", 200L * (1 << 20)).build();
  }

  @Provides
  LruCache providePhotosMemoryCache() {
    // Sized by the same fifteen-percent helper that the interests cache uses on low-memory
    // devices.
    return new LruCache(MemoryUtils.getFifteenPercentOfMaxMemory());
  }

  @Provides
  Picasso providePhotosPicasso(Application application, OkHttpClient httpClient, LruCache cache) {
    return new Picasso.Builder(application)
        .downloader(new com.jakewharton.picasso.OkHttp3Downloader(httpClient))
        .memoryCache(cache)
        .listener((picasso, uri, exception) -> {
          // The block form of the listener behaves the same as the single-expression listeners.
          Timber.e(exception, "Failed to load image: %s", uri);
        })
        .build();
  }

  @Provides
  OkHttpClient provideStickersHttpClient(Application application) {
    // Uses the name "http_stickers" with the same 52,428,800 size argument as the avatar and
    // interests clients.
    return HttpModule.provideHttpClientBuilder(application, "http_stickers", 50L * (1 << 20)).build();
  }

  @Provides
  LruCache provideStickersMemoryCache() {
    return new LruCache(MemoryUtils.getTenPercentOfMaxMemory());
  }

  @Provides
  Picasso provideStickersPicasso(Application application, OkHttpClient httpClient,
      LruCache cache) {
    // Unlike the other three, failures are logged with "sticker" in the message.
    return new Picasso.Builder(application)
        .downloader(new com.jakewharton.picasso.OkHttp3Downloader(httpClient))
        .memoryCache(cache)
        .listener((picasso, uri, exception) -> Timber.e(exception, "Failed to load sticker: %s", uri))
        .build();
  }
}

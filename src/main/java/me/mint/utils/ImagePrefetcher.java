/*
 * Fetches remote images into Picasso's caches without showing them, and wraps each request as a
 * lazy Rx type. No request starts until the caller subscribes. The Completable variant and the
 * no-cache variant give the request a stable key and then call invalidate on that key. The two
 * circular variants log success or failure and emit a single null before completing. Each callback
 * checks for disposal or unsubscription before it signals, so a cancelled subscriber receives
 * nothing.
 */
package me.mint.utils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.reactivex.Completable;

import me.mint.ui.view.transform.CircleTransformation;

import rx.Observable;

public class ImagePrefetcher {

  public static Completable prefetchPhoto(Picasso picasso, String key, String image, int width, int height) {
    // Subscribing a second time starts a second fetch.
    return Completable.create((emitter) -> {
      picasso.load(image).centerCrop().resize(width, height).stableKey(key).fetch(new Callback() {

        @Override public void onSuccess() {
          // The request can finish after the subscriber has been disposed, and emitting at that
          // point is skipped.
          if (!emitter.isDisposed()) {
            emitter.onComplete();
          }
        }

        @Override public void onError() {
          if (!emitter.isDisposed()) {
            emitter.onError(new RuntimeException("Unable to prefetch photo"));
          }
        }
      });

      // Runs in the same subscribe call, right after the fetch has been started.
      picasso.invalidate(key);
    });
  }

  public static String cacheKey(Object context, int resizeTo) {
    // Only the class name is used, so every instance of one class with the same size gets the same
    // key, for example the fully qualified class name followed by "_100".
    return context.getClass().getName() + "_" + resizeTo;
  }

  /**
   * The key cacheKey gives for any instance of the named class.
   */
  public static String cacheKeyForClass(String className, int resizeTo) {
    return className + "_" + resizeTo;
  }

  static Observable<Void> prefetchImage(Picasso picasso, String image, int width, int height) {
    return Observable.create(subscriber -> {
      // The image is cropped to fill width by height and then made circular. It has no stable key,
      // so its cache entry depends on the URL and these transforms.
      picasso.load(image)
          .centerCrop()
          .transform(new CircleTransformation())
          .resize(width, height)
          .fetch(new Callback() {

            @Override public void onSuccess() {
              Logger.logInfo("Image prefetch onSuccess: %s", image);
              if (!subscriber.isUnsubscribed()) {
                // A null item is emitted so that a downstream flatMap fires once before
                // completion.
                subscriber.onNext(null);
                subscriber.onCompleted();
              }
            }

            @Override public void onError() {
              Logger.logWarning("Image prefetch onError: %s", image);
              if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new RuntimeException("Unable to prefetch photo"));
              }
            }
          });
    });
  }

  /**
   * @param picasso The Picasso instance to use to fetch the data
   * @param image   The url for the data
   * @param width   The target width you wish to scale the result to
   * @param height  The target height to scale the result to
   * @param key     A key passed to the request
   * @return A lazy Observable; the image is fetched once it is subscribed to.
   */
  static Observable<Void> prefetchImageWithKey(
      Picasso picasso, String image, int width, int height, String key) {
    return Observable.create(subscriber -> {
      // Same as prefetchImage, except that the request uses key as its stable key.
      picasso.load(image)
          .centerCrop()
          .transform(new CircleTransformation())
          .resize(width, height)
          .stableKey(key)
          .fetch(new Callback() {

            @Override public void onSuccess() {
              Logger.logInfo("Image prefetch onSuccess: %s", image);
              if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(null);
                subscriber.onCompleted();
              }
            }

            @Override public void onError() {
              Logger.logWarning("Image prefetch onError: %s", image);
              if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new RuntimeException("Unable to prefetch photo"));
              }
            }
          });
    });
  }

  static Observable<Void> prefetchImageNoCache(
      Picasso picasso, String key, String image, int width, int height) {

    return Observable.create(subscriber -> {
      picasso.load(image)
          .centerCrop()
          .resize(width, height)
          .stableKey(key)
          .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
          .fetch(new Callback() {

            @Override public void onSuccess() {
              Logger.logInfo("Image prefetch onSuccess: %s", image);
              if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(null);
                subscriber.onCompleted();
              }
            }

            @Override public void onError() {
              Logger.logWarning("Image prefetch onError: %s", image);
              if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new RuntimeException("Unable to prefetch photo"));
              }
            }
          });

      // Runs right after the fetch has been started, with the same key the request was given.
      picasso.invalidate(key);
    });
  }
}

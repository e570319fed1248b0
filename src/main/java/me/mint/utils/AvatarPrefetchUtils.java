/*
 * Warms the Picasso caches with avatar images at the sizes where the UI shows them. Calls that
 * return Completable, and calls that return an RxJava 1 Observable, both delegate to
 * ImagePrefetcher. Each of them turns a failed fetch into normal completion, so a prefetch can
 * never break the chain it is part of.
 */
package me.mint.utils;

import android.content.res.Resources;

import com.squareup.picasso.Picasso;

import io.reactivex.Completable;

import me.mint.R;
import me.mint.data.user.UserEvent;

import rx.Observable;

public class AvatarPrefetchUtils {

  public static Completable prefetchAvatar(
      Picasso picasso, String image, int width, int height, String key) {

    // The key is passed through unchanged as the stable key, and onErrorComplete turns any failure
    // into plain completion.
    return ImagePrefetcher.prefetchPhoto(picasso, key, image, width, height).onErrorComplete();
  }

  /**
   * @param picasso The picasso instance to prefetch the URI into
   * @param image   The URI of the photo
   * @param width   Photo width
   * @param height  Photo height
   * @param key     Prefix of the cache key
   * @param size    Number appended to the cache key
   */
  public static Completable prefetchAvatarWithSize(
      Picasso picasso, String image, int width, int height, String key, int size) {
    // The cache key is built from key and size through photoCacheKey, so it matches what
    // prefetchAvatarToCache uses for the same pair.
    return ImagePrefetcher.prefetchPhoto(
        picasso, photoCacheKey(key, size), image, width, height).onErrorComplete();
  }

  public static Completable prefetchUserAvatars(Picasso picasso, UserEvent event) {
    // Every argument comes from the event, so the event decides the URL, the target size and the
    // cache key.
    return prefetchAvatarWithSize(
        picasso,
        event.getPhotoUrl(),
        event.getWidth(),
        event.getHeight(),
        event.getCacheKey(),
        event.getSize());
  }

  public static String photoCacheKey(String key, int size) {
    // For example, key "abc" and size 2 give "abc_2_photo_prefetch".
    return key + "_" + size + "_photo_prefetch";
  }

  public static Observable<Void> prefetchChatAvatars(Picasso picasso, Resources resources,
      String url) {
    // Fetches the three sizes one after another: chat title, then chat list, then large. Each step
    // emits null even when it fails, so the flatMap always goes on to the next size.
    return prefetchAvatarSized(picasso, resources, url, R.dimen.chat_title_avatar_size).flatMap(
        v -> prefetchAvatarSized(picasso, resources, url, R.dimen.chat_avatar_size))
        .flatMap(v -> prefetchLargeAvatar(picasso, resources, url));
  }

  private static Observable<Void> prefetchAvatarSized(
      Picasso picasso, Resources resources, String url, int dimen) {
    // getDimension returns pixels as a float, which is cut down to an int and used for both width
    // and height, giving a square circular image.
    int size = (int) resources.getDimension(dimen);
    return ImagePrefetcher.prefetchImage(picasso, url, size, size).onErrorReturn(e -> null);
  }

  public static Observable<Void> prefetchAvatarScaled(
      Picasso picasso, Resources resources, String url, int dimen, String key) {
    // The dimension resource is converted to pixels here, and the prefetch itself is done by
    // prefetchAvatarUrl with the given key.
    return prefetchAvatarUrl(picasso, url, (int) resources.getDimension(dimen), key);
  }

  public static Observable<Void> prefetchAdmirerAvatar(
      Picasso picasso, Resources resources, String url, String key) {
    return prefetchAvatarScaled(
        picasso,
        resources,
        url,
        R.dimen.admirers_favorites_avatar_size,
        key);
  }

  public static Observable<Void> prefetchAvatarUrl(
      Picasso picasso, String url, int size, String key) {
    // onErrorReturn replaces a failure with a single null item followed by completion.
    return ImagePrefetcher.prefetchImageWithKey(picasso, url, size, size, key).onErrorReturn(
        e -> null);
  }

  public static Observable<Void> prefetchLargeAvatar(
      Picasso picasso, Resources resources, String url) {
    return prefetchAvatarSized(picasso, resources, url, R.dimen.large_avatar_size);
  }

  public static Observable<Void> prefetchAvatarToCache(
      Picasso picasso, String image, int width, int height, String key, int size) {
    // This request skips the memory cache for both reading and storing, and uses the same key
    // format as prefetchAvatarWithSize.
    return ImagePrefetcher.prefetchImageNoCache(
        picasso, photoCacheKey(key, size), image, width, height).onErrorReturn(e -> null);
  }
}

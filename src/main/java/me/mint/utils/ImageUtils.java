package me.mint.utils;

import com.squareup.picasso.Picasso;

import io.reactivex.Completable;

public class ImageUtils {

  /**
   * Fetches the user's photo at the given position into Picasso's caches, resized the way
   * HomePhotoFragment shows it and under the same key (AvatarPrefetchUtils.photoCacheKey), so
   * the photo later shows without a network load.
   */
  public static Completable prefetchAvatarToCache(
      Picasso picasso, String url, int width, int height, String userId, int position) {
    return AvatarPrefetchUtils.prefetchAvatarWithSize(picasso, url, width, height, userId, position);
  }
}

/*
 * Supplies the photos LruCache by calling PicassoModule.providePhotosMemoryCache on every get(),
 * keeping no instance itself. A null result becomes a NullPointerException.
 */
package me.mint.data.picasso;

import com.squareup.picasso.LruCache;

import dagger.internal.Factory;

public final class PhotosMemoryCacheFactory implements Factory<LruCache> {
  /**
   * True, so the null check in the constructor never fires.
   */
  private static final boolean $assertionsOff = true;

  private final PicassoModule module;

  public PhotosMemoryCacheFactory(PicassoModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public LruCache get() {
    LruCache result = module.providePhotosMemoryCache();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LruCache> create(PicassoModule module) {
    return new PhotosMemoryCacheFactory(module);
  }
}

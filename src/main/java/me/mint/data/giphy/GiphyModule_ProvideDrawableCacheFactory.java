/*
 * Dagger factory that delegates each get() to GiphyModule.provideDrawableCache. That method
 * constructs a new GifCache every time, so repeated calls never share a cache. A null return
 * becomes a NullPointerException.
 */
package me.mint.data.giphy;

import dagger.internal.Factory;

import me.mint.data.cache.SizeLimitedCache;

import pl.droidsonroids.gif.GifDrawable;

public final class GiphyModule_ProvideDrawableCacheFactory implements Factory<SizeLimitedCache<String, GifDrawable>> {
  private final GiphyModule module;

  public GiphyModule_ProvideDrawableCacheFactory(GiphyModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<SizeLimitedCache<String, GifDrawable>> create(GiphyModule module) {
    return new GiphyModule_ProvideDrawableCacheFactory(module);
  }

  @Override public SizeLimitedCache<String, GifDrawable> get() {
    SizeLimitedCache<String, GifDrawable> provided = module.provideDrawableCache();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

/*
 * Dagger factory that fetches the Application from its provider on each get() and passes it to
 * GiphyModule.provideGifFileCache, so each call returns a new GifFileCache. A null return becomes
 * a NullPointerException.
 */
package me.mint.data.giphy;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiphyModule_ProvideGifFileCacheFactory implements Factory<GifFileCache> {
  private final GiphyModule module;
  private final Provider<Application> applicationProvider;

  public GiphyModule_ProvideGifFileCacheFactory(GiphyModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<GifFileCache> create(GiphyModule module, Provider<Application> applicationProvider) {
    return new GiphyModule_ProvideGifFileCacheFactory(module, applicationProvider);
  }

  @Override public GifFileCache get() {
    // The module casts this Application to MintApp, so the provider must supply a MintApp.
    GifFileCache provided = module.provideGifFileCache(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

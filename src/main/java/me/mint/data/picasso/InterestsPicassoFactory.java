/*
 * Builds the interests Picasso from three providers, an Application, an OkHttpClient and an
 * LruCache, by passing their values to PicassoModule.provideInterestsPicasso. No result is stored,
 * so each get() queries all three providers and calls the module again. The caller of create or
 * the constructor decides which client and cache providers are used.
 */
package me.mint.data.picasso;

import android.app.Application;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class InterestsPicassoFactory implements Factory<Picasso> {
  /**
   * Because this flag is true, none of the four null checks below runs.
   */
  private static final boolean $assertionsOff = true;

  private final PicassoModule module;

  private final Provider<Application> application;

  private final Provider<OkHttpClient> httpClient;

  private final Provider<LruCache> memoryCache;

  public InterestsPicassoFactory(PicassoModule module,
      Provider<Application> application, Provider<OkHttpClient> httpClient,
      Provider<LruCache> memoryCache) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && application == null) {
      throw new AssertionError();
    }
    this.application = application;
    if (!$assertionsOff && httpClient == null) {
      throw new AssertionError();
    }
    this.httpClient = httpClient;
    if (!$assertionsOff && memoryCache == null) {
      throw new AssertionError();
    }
    this.memoryCache = memoryCache;
  }

  @Override
  public Picasso get() {
    // Arguments are evaluated left to right: Application first, then the client, then the cache.
    Picasso result = module.provideInterestsPicasso(application.get(), httpClient.get(),
        memoryCache.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Picasso> create(PicassoModule module,
      Provider<Application> application, Provider<OkHttpClient> httpClient,
      Provider<LruCache> memoryCache) {
    return new InterestsPicassoFactory(module, application, httpClient, memoryCache);
  }
}

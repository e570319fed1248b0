/*
 * Dagger factory that fetches the Application on each get() and has
 * GiphyModule.provideGifHttpClient build a fresh OkHttpClient from it, so clients are not shared
 * between calls. A null return becomes a NullPointerException.
 */
package me.mint.data.giphy;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiphyModule_ProvideGifHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  private final GiphyModule module;
  private final Provider<Application> applicationProvider;

  public GiphyModule_ProvideGifHttpClientFactory(GiphyModule module, Provider<Application> applicationProvider) {
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<okhttp3.OkHttpClient> create(GiphyModule module, Provider<Application> applicationProvider) {
    return new GiphyModule_ProvideGifHttpClientFactory(module, applicationProvider);
  }

  @Override public okhttp3.OkHttpClient get() {
    // Each client built here has the 30-second connect timeout set in the module.
    okhttp3.OkHttpClient provided = module.provideGifHttpClient(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

/*
 * Supplies the stickers OkHttpClient: get() takes the Application from its provider and calls
 * PicassoModule.provideStickersHttpClient with it. No client is kept, so each get() builds a new
 * one through the module.
 */
package me.mint.data.picasso;

import android.app.Application;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class StickersHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Because this is true, the constructor's null checks never run and null arguments are stored
   * unchanged.
   */
  private static final boolean $assertionsOff = true;

  private final PicassoModule module;

  private final Provider<Application> application;

  public StickersHttpClientFactory(PicassoModule module,
      Provider<Application> application) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && application == null) {
      throw new AssertionError();
    }
    this.application = application;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient result = module.provideStickersHttpClient(application.get());
    // A null from the module is turned into a NullPointerException so that it never reaches
    // callers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OkHttpClient> create(PicassoModule module,
      Provider<Application> application) {
    return new StickersHttpClientFactory(module, application);
  }
}

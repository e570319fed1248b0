/*
 * Dagger factory that calls GiphyServiceModule.provideGiphyService on every get(), fetching the
 * Application and ObjectMapper from their providers each time. The module method builds a new
 * OkHttpClient and Retrofit instance per call, so each get() returns a separate GiphyService. A
 * null result becomes a NullPointerException.
 */
package me.mint.data.giphy;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.mint.giphy.api.GiphyService;

public final class GiphyServiceModule_ProvideGiphyServiceFactory implements Factory<GiphyService> {
  private final GiphyServiceModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<ObjectMapper> objectMapperProvider;

  public GiphyServiceModule_ProvideGiphyServiceFactory(GiphyServiceModule module, 
      Provider<Application> applicationProvider, 
      Provider<ObjectMapper> objectMapperProvider) {  
    // These assert checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static Factory<GiphyService> create(GiphyServiceModule module, 
      Provider<Application> applicationProvider, 
      Provider<ObjectMapper> objectMapperProvider) {  
    return new GiphyServiceModule_ProvideGiphyServiceFactory(module, applicationProvider, objectMapperProvider);
  }

  @Override public GiphyService get() {  
    // Both providers are resolved before the module method runs, so a failing provider stops the
    // build before any client is created.
    GiphyService provided = module.provideGiphyService(applicationProvider.get(), objectMapperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

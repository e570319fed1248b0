/*
 * Dagger factory that fetches the Application on each get() and passes it to
 * GiphyModule.provideGiphyRepository, which constructs a new GiphyRepository. That constructor
 * then fills its own fields through the app component. A null return becomes a
 * NullPointerException.
 */
package me.mint.data.giphy;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiphyModule_ProvideGiphyRepositoryFactory implements Factory<GiphyRepository> {
  private final GiphyModule module;
  private final Provider<Application> applicationProvider;

  public GiphyModule_ProvideGiphyRepositoryFactory(GiphyModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<GiphyRepository> create(GiphyModule module, Provider<Application> applicationProvider) {
    return new GiphyModule_ProvideGiphyRepositoryFactory(module, applicationProvider);
  }

  @Override public GiphyRepository get() {
    // The module casts the Application to MintApp, so any other Application type throws
    // ClassCastException here.
    GiphyRepository provided = module.provideGiphyRepository(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}

/*
 * Builds an InstagramRepository by passing the Application from its provider to
 * InstagramModule.provideRepository. That method casts the Application to MintApp, and the
 * repository then injects its own fields. Each get call creates a new repository.
 */
package me.mint.data.instagram;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstagramRepositoryFactory implements Factory<InstagramRepository> {
  private final InstagramModule module;

  private final Provider<Application> applicationProvider;

  public InstagramRepositoryFactory(
      InstagramModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InstagramRepository get() {
    InstagramRepository repository = module.provideRepository(applicationProvider.get());
    // A null repository from the module fails here with a NullPointerException.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }

  public static Factory<InstagramRepository> create(
      InstagramModule module, Provider<Application> applicationProvider) {
    return new InstagramRepositoryFactory(module, applicationProvider);
  }
}

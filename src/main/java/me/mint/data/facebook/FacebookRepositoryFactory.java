/*
 * Builds a FacebookRepository on each get() by passing the provided Application to
 * FacebookModule.provideFacebookRepository, which casts it to MintApp; the repository then injects
 * its own fields.
 */
package me.mint.data.facebook;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookRepositoryFactory implements Factory<FacebookRepository> {
  private final FacebookModule module;
  private final Provider<Application> applicationProvider;

  public FacebookRepositoryFactory(
      FacebookModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FacebookRepository get() {
    // The application is fetched from its provider on each call, and a null repository is rejected
    // with NullPointerException.
    FacebookRepository result = module.provideFacebookRepository(applicationProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<FacebookRepository> create(
      FacebookModule module, Provider<Application> applicationProvider) {
    return new FacebookRepositoryFactory(module, applicationProvider);
  }
}

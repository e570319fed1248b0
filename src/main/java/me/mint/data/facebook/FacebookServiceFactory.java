/*
 * Creates FacebookService instances on demand by handing the provided Jackson ObjectMapper to
 * FacebookServiceModule.provideFacebookService, which builds a Retrofit client around it.
 */
package me.mint.data.facebook;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.mint.facebook.api.FacebookService;

public final class FacebookServiceFactory implements Factory<FacebookService> {
  private final FacebookServiceModule module;
  private final Provider<ObjectMapper> mapperProvider;

  public FacebookServiceFactory(
      FacebookServiceModule module, Provider<ObjectMapper> mapperProvider) {
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FacebookService get() {
    // Each call asks the provider for a mapper, and the module builds a new Retrofit client; this
    // factory itself caches nothing between calls.
    FacebookService result = module.provideFacebookService(mapperProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<FacebookService> create(
      FacebookServiceModule module, Provider<ObjectMapper> mapperProvider) {
    return new FacebookServiceFactory(module, mapperProvider);
  }
}

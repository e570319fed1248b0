/*
 * Takes an ObjectMapper from its provider and hands it to InstagramServiceModule, which builds a
 * Retrofit-backed InstagramService. Each get call builds a new Retrofit instance and a new
 * service.
 */
package me.mint.data.instagram;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.mint.instagram.api.InstagramService;

public final class InstagramServiceFactory implements Factory<InstagramService> {
  private final InstagramServiceModule module;

  private final Provider<ObjectMapper> mapperProvider;

  public InstagramServiceFactory(
      InstagramServiceModule module, Provider<ObjectMapper> mapperProvider) {
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public InstagramService get() {
    InstagramService service = module.provideInstagramService(mapperProvider.get());
    // A null service from the module becomes a NullPointerException, so get never returns null.
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<InstagramService> create(
      InstagramServiceModule module, Provider<ObjectMapper> mapperProvider) {
    return new InstagramServiceFactory(module, mapperProvider);
  }
}

/*
 * Supplies the client id string by asking InstagramClientIdModule to read it from Resources. A
 * fresh Resources is taken from the provider on every get call.
 */
package me.mint.data.instagram;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstagramClientIdFactory implements Factory<String> {
  private final InstagramClientIdModule module;

  private final Provider<Resources> resourcesProvider;

  public InstagramClientIdFactory(
      InstagramClientIdModule module, Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    String clientId = module.provideClientId(resourcesProvider.get());
    // A null from the module fails here with a NullPointerException, so callers of get never
    // receive null.
    if (clientId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return clientId;
  }

  public static Factory<String> create(
      InstagramClientIdModule module, Provider<Resources> resourcesProvider) {
    return new InstagramClientIdFactory(module, resourcesProvider);
  }
}

/*
 * Produces the Facebook app ID on demand: each get() fetches Resources from the provider and
 * passes them to FacebookAppIdModule.provideFacebookAppId, rejecting a null result.
 */
package me.mint.data.facebook;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookAppIdFactory implements Factory<String> {
  private final FacebookAppIdModule module;
  private final Provider<Resources> resourcesProvider;

  public FacebookAppIdFactory(
      FacebookAppIdModule module, Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Resources are pulled from the provider on each call, not at construction, so nothing is
    // resolved until get() is first invoked.
    String result = module.provideFacebookAppId(resourcesProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<String> create(
      FacebookAppIdModule module, Provider<Resources> resourcesProvider) {
    return new FacebookAppIdFactory(module, resourcesProvider);
  }
}

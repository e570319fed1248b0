/*
 * Supplies the GCM sender ID by reading Resources from the provider and calling
 * GcmSenderIdModule.provideSenderId on every get(), rejecting a null result.
 */
package me.mint.data.gcm;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmSenderIdFactory implements Factory<String> {
  private final GcmSenderIdModule module;
  private final Provider<Resources> resourcesProvider;

  public GcmSenderIdFactory(
      GcmSenderIdModule module, Provider<Resources> resourcesProvider) {
    // Assertions are skipped unless enabled, so a null argument may go unnoticed until get().
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Nothing is cached, so each call performs a fresh resource lookup.
    String result = module.provideSenderId(resourcesProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<String> create(
      GcmSenderIdModule module, Provider<Resources> resourcesProvider) {
    return new GcmSenderIdFactory(module, resourcesProvider);
  }
}

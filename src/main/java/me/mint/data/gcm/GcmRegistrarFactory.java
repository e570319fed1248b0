/*
 * Builds a GcmRegistrar on each get() from the provided Application via
 * GcmModule.provideGcmRegistrar; the registrar then injects its own fields through the MintApp
 * component.
 */
package me.mint.data.gcm;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmRegistrarFactory implements Factory<GcmRegistrar> {
  private final GcmModule module;
  private final Provider<Application> applicationProvider;

  public GcmRegistrarFactory(
      GcmModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GcmRegistrar get() {
    // The cast in provideGcmRegistrar means the provided Application must be a MintApp; a null
    // result is rejected.
    GcmRegistrar result = module.provideGcmRegistrar(applicationProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<GcmRegistrar> create(
      GcmModule module, Provider<Application> applicationProvider) {
    return new GcmRegistrarFactory(module, applicationProvider);
  }
}

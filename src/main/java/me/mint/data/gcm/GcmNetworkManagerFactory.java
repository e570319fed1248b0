/*
 * Supplies GoogleCloudMessaging by passing the provided Application to
 * GcmModule.provideGcmNetworkManager on every get() call, and throws NullPointerException if the
 * module returns null.
 */
package me.mint.data.gcm;

import android.app.Application;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmNetworkManagerFactory implements Factory<GoogleCloudMessaging> {
  private final GcmModule module;
  private final Provider<Application> applicationProvider;

  public GcmNetworkManagerFactory(
      GcmModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleCloudMessaging get() {
    // The Application provider is consulted on each call, so the factory holds no instance between
    // calls; GoogleCloudMessaging.getInstance supplies the object.
    GoogleCloudMessaging result = module.provideGcmNetworkManager(applicationProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<GoogleCloudMessaging> create(
      GcmModule module, Provider<Application> applicationProvider) {
    return new GcmNetworkManagerFactory(module, applicationProvider);
  }
}

/*
 * Dagger factory for LocationPermissionHelper: each get() takes the Application from its provider
 * and hands it to LocationModule, which casts it to MintApp before building the helper.
 */
package me.mint.data.location;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.mint.location.LocationPermissionHelper;

public final class LocationHelperFactory implements Factory<LocationPermissionHelper> {
  private final LocationModule module;
  private final Provider<Application> applicationProvider;

  public LocationHelperFactory(LocationModule module, Provider<Application> applicationProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationPermissionHelper get() {  
    // The cast inside the module throws ClassCastException if the bound Application is not a
    // MintApp.
    LocationPermissionHelper helper = module.provideLocationHelper(applicationProvider.get());
    // Null results are rejected because the provider method is not nullable.
    if (helper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return helper;
  }

  public static Factory<LocationPermissionHelper> create(
      LocationModule module, Provider<Application> applicationProvider) {  
    return new LocationHelperFactory(module, applicationProvider);
  }
  
}

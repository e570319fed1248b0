/*
 * Dagger factory that obtains the platform LocationManager through LocationModule, which looks it
 * up as the LOCATION_SERVICE system service of the Application.
 */
package me.mint.data.location;

import android.app.Application;
import android.location.LocationManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationManagerFactory implements Factory<LocationManager> {
  private final LocationModule module;
  private final Provider<Application> applicationProvider;

  public LocationManagerFactory(LocationModule module, Provider<Application> applicationProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationManager get() {  
    // getSystemService can return null; the check below turns that case into a
    // NullPointerException at injection time.
    LocationManager locationManager = module.provideLocationManager(applicationProvider.get());
    // The message marks this as a broken non-nullable binding, not as a caller error.
    if (locationManager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return locationManager;
  }

  public static Factory<LocationManager> create(LocationModule module, Provider<Application> applicationProvider) {  
    return new LocationManagerFactory(module, applicationProvider);
  }
  
}

/*
 * Exposes the module's ObservableValue<Boolean> to the injection graph; get() is the only path
 * out, and it adds a null guard.
 */
package me.mint.data.location;

import dagger.internal.Factory;
import me.mint.ObservableValue;

/**
 * Calls provideLocationPermissionGrantedFlag on every get(); no value is kept between calls.
 */
public final class GpsEnabledFactory implements Factory<ObservableValue<Boolean>> {
  private final LocationModule module;

  public GpsEnabledFactory(LocationModule module) {
    // This is enforced only when assertions are enabled, so without them construction accepts null
    // and get() throws instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Boolean> get() {
    ObservableValue<Boolean> value = module.provideLocationPermissionGrantedFlag();
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ObservableValue<Boolean>> create(LocationModule module) {
    return new GpsEnabledFactory(module);
  }
}

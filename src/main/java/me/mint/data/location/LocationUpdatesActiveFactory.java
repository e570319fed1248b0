/*
 * Lets the injection graph obtain LocationModule's ObservableValue<Boolean> through the Factory
 * interface, with a null check on the way out.
 */
package me.mint.data.location;

import dagger.internal.Factory;
import me.mint.ObservableValue;

/**
 * Calls provideShowPermissionsNotGrantedFlag on every get(); the result is never stored here.
 */
public final class LocationUpdatesActiveFactory implements Factory<ObservableValue<Boolean>> {
  private final LocationModule module;

  public LocationUpdatesActiveFactory(LocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Boolean> get() {
    ObservableValue<Boolean> value = module.provideShowPermissionsNotGrantedFlag();
    // Throwing here stops a null from being injected silently, so the failure shows up at the
    // point of provision.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ObservableValue<Boolean>> create(LocationModule module) {
    return new LocationUpdatesActiveFactory(module);
  }
}

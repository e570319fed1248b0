/*
 * Adapts one LocationModule method to the Factory interface so the graph can request its
 * ObservableValue<Boolean>; get() delegates to the module and adds a null guard.
 */
package me.mint.data.location;

import dagger.internal.Factory;
import me.mint.ObservableValue;

/**
 * Calls provideLocationPermissionDeniedFlag on every get(); no value is kept between calls.
 */
public final class NetworkEnabledFactory implements Factory<ObservableValue<Boolean>> {
  private final LocationModule module;

  public NetworkEnabledFactory(LocationModule module) {
    // If assertions are disabled a null module gets through, and the NullPointerException then
    // comes from get() on first use.
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Boolean> get() {
    ObservableValue<Boolean> value = module.provideLocationPermissionDeniedFlag();
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ObservableValue<Boolean>> create(LocationModule module) {
    return new NetworkEnabledFactory(module);
  }
}

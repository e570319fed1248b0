/*
 * On every get(), passes the ObservableValue<Boolean> from LocationModule.provideLocationSendFlag
 * to the injection graph, caching nothing and throwing if the value is null.
 */
package me.mint.data.location;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class LocationEnabledFactory implements Factory<ObservableValue<Boolean>> {
  private final LocationModule module;

  public LocationEnabledFactory(LocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Boolean> get() {
    ObservableValue<Boolean> value = module.provideLocationSendFlag();
    // The message states the contract that a provider method not marked nullable must return a
    // value.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ObservableValue<Boolean>> create(LocationModule module) {
    return new LocationEnabledFactory(module);
  }
}

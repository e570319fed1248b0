/*
 * Wraps LocationModule so the injection graph can obtain its ObservableValue<Integer> on demand;
 * the module is the only thing this factory holds.
 */
package me.mint.data.location;

import dagger.internal.Factory;
import me.mint.ObservableValue;

/**
 * Calls provideLocationFastestIntervalMillis on every get(); no value is kept between calls.
 */
public final class DistanceFilterFactory implements Factory<ObservableValue<Integer>> {
  private final LocationModule module;

  public DistanceFilterFactory(LocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Integer> get() {
    ObservableValue<Integer> value = module.provideLocationFastestIntervalMillis();
    // A null from the module becomes an immediate NullPointerException here, rather than a null
    // passed to whatever is being injected.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ObservableValue<Integer>> create(LocationModule module) {
    return new DistanceFilterFactory(module);
  }
}

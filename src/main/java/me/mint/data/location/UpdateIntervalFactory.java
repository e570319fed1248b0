/*
 * Delegates to LocationModule for an ObservableValue<Integer> whenever the graph asks, throwing
 * rather than returning null.
 */
package me.mint.data.location;

import dagger.internal.Factory;
import me.mint.ObservableValue;

/**
 * Calls provideLocationIntervalMillis on every get(); no value is kept between calls.
 */
public final class UpdateIntervalFactory implements Factory<ObservableValue<Integer>> {
  private final LocationModule module;

  public UpdateIntervalFactory(LocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Integer> get() {
    ObservableValue<Integer> value = module.provideLocationIntervalMillis();
    // Without this guard a null would reach the injected field or parameter, with no sign of which
    // provider produced it.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ObservableValue<Integer>> create(LocationModule module) {
    return new UpdateIntervalFactory(module);
  }
}

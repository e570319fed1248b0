/*
 * Hands the ObservableValue<Integer> built by LocationModule to the injection graph, failing fast
 * when the module returns null.
 */
package me.mint.data.location;

import dagger.internal.Factory;
import me.mint.ObservableValue;

/**
 * Calls provideLocationPriority on every get(); no value is kept between calls.
 */
public final class AccuracyFactory implements Factory<ObservableValue<Integer>> {
  private final LocationModule module;

  public AccuracyFactory(LocationModule module) {
    // This check runs only when the JVM has assertions enabled; otherwise a null module is stored,
    // and get() fails later with a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Integer> get() {
    ObservableValue<Integer> value = module.provideLocationPriority();
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ObservableValue<Integer>> create(LocationModule module) {
    return new AccuracyFactory(module);
  }
}

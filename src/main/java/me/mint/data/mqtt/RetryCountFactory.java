/*
 * Gives the injection graph the value from MqttModule.provideRetryCount. The module constructs a
 * new ObservableValue starting at 0 and this factory caches nothing, so each get() returns a fresh
 * counter at 0.
 */
package me.mint.data.mqtt;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class RetryCountFactory implements Factory<ObservableValue<Integer>> {
  private final MqttModule module;

  public RetryCountFactory(MqttModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Integer> get() {
    ObservableValue<Integer> value = module.provideRetryCount();
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ObservableValue<Integer>> create(MqttModule module) {
    return new RetryCountFactory(module);
  }
}

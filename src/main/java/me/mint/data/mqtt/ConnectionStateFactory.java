/*
 * Forwards MqttModule.provideConnectionState to the injection graph. That method builds a new
 * ObservableValue<String> holding its initial state on every call, and this factory keeps none of
 * them.
 */
package me.mint.data.mqtt;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class ConnectionStateFactory implements Factory<ObservableValue<String>> {
  private final MqttModule module;

  public ConnectionStateFactory(MqttModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<String> get() {
    ObservableValue<String> value = module.provideConnectionState();
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory<ObservableValue<String>> create(MqttModule module) {
    return new ConnectionStateFactory(module);
  }
}

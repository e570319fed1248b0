/*
 * Provides the MQTT server URI from MqttModule.provideServerUri, reading the system property again
 * on every get() and throwing if the result is null.
 */
package me.mint.data.mqtt;

import dagger.internal.Factory;

public final class ServerUriFactory implements Factory<String> {
  private final MqttModule module;

  public ServerUriFactory(MqttModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String serverUri = module.provideServerUri();
    if (serverUri == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return serverUri;
  }

  public static Factory<String> create(MqttModule module) {
    return new ServerUriFactory(module);
  }
}

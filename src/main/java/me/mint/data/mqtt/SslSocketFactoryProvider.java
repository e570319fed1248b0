/*
 * Hands MqttModule's SSLSocketFactory binding to the graph. Unlike the other factories here, get()
 * has no null check, so the null returned by the module reaches the caller.
 */
package me.mint.data.mqtt;

import dagger.internal.Factory;
import javax.net.ssl.SSLSocketFactory;

public final class SslSocketFactoryProvider implements Factory<SSLSocketFactory> {
  private final MqttModule module;

  public SslSocketFactoryProvider(MqttModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SSLSocketFactory get() {
    return module.provideSslSocketFactory();
  }

  public static Factory<SSLSocketFactory> create(MqttModule module) {
    return new SslSocketFactoryProvider(module);
  }
}

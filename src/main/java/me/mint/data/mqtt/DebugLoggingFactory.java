package me.mint.data.mqtt;

import com.a.a.a.g_2;
import com.a.a.a.h_2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() passes a fresh settingsProvider.get() to provideDebugLogging, which uses
 * "debug_mqtt_logging" with false.
 */
public final class DebugLoggingFactory implements Factory<g_2<Boolean>> {
  private final MqttModule module;

  private final Provider<h_2> settingsProvider;

  public DebugLoggingFactory(MqttModule module, Provider<h_2> settingsProvider) {
    // Enforced only under -ea; otherwise a null settingsProvider fails at get().
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public g_2<Boolean> get() {
    g_2<Boolean> preference = module.provideDebugLogging(settingsProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory<g_2<Boolean>> create(
      MqttModule module, Provider<h_2> settingsProvider) {
    return new DebugLoggingFactory(module, settingsProvider);
  }
}

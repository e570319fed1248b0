/*
 * Turns the settings provider into the Preference<Boolean> for debug_mqtt_enabled through
 * MqttModule.provideDebugMqttEnabled, whose default of true applies while the key has no stored
 * value.
 */
package me.mint.data.mqtt;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugMqttEnabledFactory implements Factory<Preference<Boolean>> {
  private final MqttModule module;

  private final Provider<RxSharedPreferences> settingsProvider;

  public DebugMqttEnabledFactory(MqttModule module, Provider<RxSharedPreferences> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // The RxSharedPreferences instance is resolved at call time, so a failure in the provider
    // shows up here rather than at construction.
    Preference<Boolean> preference = module.provideDebugMqttEnabled(settingsProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory<Preference<Boolean>> create(
      MqttModule module, Provider<RxSharedPreferences> settingsProvider) {
    return new DebugMqttEnabledFactory(module, settingsProvider);
  }
}

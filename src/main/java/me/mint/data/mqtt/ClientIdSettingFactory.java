package me.mint.data.mqtt;

import com.a.a.a.g_2;
import com.a.a.a.h_2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Resolves settingsProvider and calls the module on every get(); the module reads under the key
 * "mqttClientId".
 */
public final class ClientIdSettingFactory implements Factory<g_2<String>> {
  private final MqttModule module;

  private final Provider<h_2> settingsProvider;

  public ClientIdSettingFactory(MqttModule module, Provider<h_2> settingsProvider) {
    // Enforced only under -ea; otherwise a null settingsProvider fails at get().
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public g_2<String> get() {
    g_2<String> preference = module.provideClientIdSetting(settingsProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory<g_2<String>> create(
      MqttModule module, Provider<h_2> settingsProvider) {
    return new ClientIdSettingFactory(module, settingsProvider);
  }
}

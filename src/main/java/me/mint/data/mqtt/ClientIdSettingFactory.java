/*
 * Gets RxSharedPreferences from its provider and asks MqttModule.provideClientIdSetting for the
 * Preference<String> stored under the key mqttClientId. Each get() repeats both steps and rejects
 * a null result.
 */
package me.mint.data.mqtt;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientIdSettingFactory implements Factory<Preference<String>> {
  private final MqttModule module;

  private final Provider<RxSharedPreferences> settingsProvider;

  public ClientIdSettingFactory(MqttModule module, Provider<RxSharedPreferences> settingsProvider) {
    assert module != null;
    this.module = module;
    // This is only asserted; with assertions off, a null provider makes get() throw a
    // NullPointerException when it is dereferenced.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Preference<String> get() {
    // The settings provider runs first, so if it throws, the module is never called.
    Preference<String> preference = module.provideClientIdSetting(settingsProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory<Preference<String>> create(
      MqttModule module, Provider<RxSharedPreferences> settingsProvider) {
    return new ClientIdSettingFactory(module, settingsProvider);
  }
}

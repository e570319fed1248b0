/*
 * Supplies a Preference<String> by fetching one from the injected provider and passing it through
 * MqttModule.provideServerUriPreference, which returns its argument as is. The result is therefore
 * whatever that provider yields, checked for null.
 */
package me.mint.data.mqtt;

import com.f2prateek.rx.preferences.Preference;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServerUriPreferenceFactory implements Factory<Preference<String>> {
  private final MqttModule module;

  /**
   * This provider is the only input to get(); whatever it returns is what this factory returns,
   * after the null check.
   */
  private final Provider<Preference<String>> clientIdPreferenceProvider;

  public ServerUriPreferenceFactory(
      MqttModule module, Provider<Preference<String>> clientIdPreferenceProvider) {
    assert module != null;
    this.module = module;
    assert clientIdPreferenceProvider != null;
    this.clientIdPreferenceProvider = clientIdPreferenceProvider;
  }

  @Override
  public Preference<String> get() {
    Preference<String> preference = module.provideServerUriPreference(clientIdPreferenceProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory<Preference<String>> create(
      MqttModule module, Provider<Preference<String>> clientIdPreferenceProvider) {
    return new ServerUriPreferenceFactory(module, clientIdPreferenceProvider);
  }
}

/*
 * Supplies a Preference<String> by taking one from another provider and passing it through
 * MqttModule.provideClientIdPreference, which returns its argument unchanged. The factory
 * therefore forwards whatever the upstream provider yields and adds only a null check.
 */
package me.mint.data.mqtt;

import com.f2prateek.rx.preferences.Preference;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientIdPreferenceFactory implements Factory<Preference<String>> {
  private final MqttModule module;

  private final Provider<Preference<String>> clientIdPreferenceProvider;

  public ClientIdPreferenceFactory(
      MqttModule module, Provider<Preference<String>> clientIdPreferenceProvider) {
    assert module != null;
    this.module = module;
    assert clientIdPreferenceProvider != null;
    this.clientIdPreferenceProvider = clientIdPreferenceProvider;
  }

  @Override
  public Preference<String> get() {
    // The upstream provider is queried on each get(), so two calls return the same object only if
    // that provider returns the same object.
    Preference<String> preference = module.provideClientIdPreference(clientIdPreferenceProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory<Preference<String>> create(
      MqttModule module, Provider<Preference<String>> clientIdPreferenceProvider) {
    return new ClientIdPreferenceFactory(module, clientIdPreferenceProvider);
  }
}

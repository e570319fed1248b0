package me.mint.data.mqtt;

import com.a.a.a.g_2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Hands the value from clientIdPreferenceProvider through the module, which returns that argument
 * unchanged.
 */
public final class ClientIdPreferenceFactory implements Factory<g_2<String>> {
  private final MqttModule module;

  private final Provider<g_2<String>> clientIdPreferenceProvider;

  public ClientIdPreferenceFactory(
      MqttModule module, Provider<g_2<String>> clientIdPreferenceProvider) {
    assert module != null;
    this.module = module;
    assert clientIdPreferenceProvider != null;
    this.clientIdPreferenceProvider = clientIdPreferenceProvider;
  }

  @Override
  public g_2<String> get() {
    // Because the module passes its argument straight back, a null from the provider is rejected
    // here.
    g_2<String> preference = module.provideClientIdPreference(clientIdPreferenceProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory<g_2<String>> create(
      MqttModule module, Provider<g_2<String>> clientIdPreferenceProvider) {
    return new ClientIdPreferenceFactory(module, clientIdPreferenceProvider);
  }
}

package me.mint.data.mqtt;

import com.a.a.a.g_2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Fed by clientIdPreferenceProvider; the module returns that argument unchanged, so this yields
 * what that provider supplies.
 */
public final class ServerUriPreferenceFactory implements Factory<g_2<String>> {
  private final MqttModule module;

  private final Provider<g_2<String>> clientIdPreferenceProvider;

  public ServerUriPreferenceFactory(
      MqttModule module, Provider<g_2<String>> clientIdPreferenceProvider) {
    assert module != null;
    this.module = module;
    assert clientIdPreferenceProvider != null;
    this.clientIdPreferenceProvider = clientIdPreferenceProvider;
  }

  @Override
  public g_2<String> get() {
    // A null from the provider passes through the module and is rejected here.
    g_2<String> preference = module.provideServerUriPreference(clientIdPreferenceProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory<g_2<String>> create(
      MqttModule module, Provider<g_2<String>> clientIdPreferenceProvider) {
    return new ServerUriPreferenceFactory(module, clientIdPreferenceProvider);
  }
}

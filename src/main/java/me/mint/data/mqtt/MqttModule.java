/*
 * Declares the Dagger bindings for MQTT settings: preferences read through RxSharedPreferences
 * under fixed keys, a server URI taken from a system property, new observable state holders, and
 * an SSL socket factory. Each method has a matching factory in this package that calls it.
 */
package me.mint.data.mqtt;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import dagger.Module;
import dagger.Provides;
import javax.net.ssl.SSLSocketFactory;
import me.mint.ObservableValue;

@Module
public class MqttModule {
  /**
   * Returns its argument unchanged, so this binding re-exposes whatever Preference<String> the
   * graph already supplies.
   */
  @Provides
  Preference<String> provideClientIdPreference(Preference<String> clientIdPreference) {
    return clientIdPreference;
  }

  @Provides
  Preference<String> provideClientIdSetting(RxSharedPreferences settings) {
    return settings.getString("mqttClientId");
  }

  /**
   * System.getProperty returns the built-in default only when the property is unset, so passing a
   * -D flag at launch overrides the URI.
   */
  @Provides
  String provideServerUri() {
    return System.getProperty("mint.mqtt.uri", "ssl://mqtt.example:443");
  }

  @Provides
  Preference<String> provideServerUriPreference(Preference<String> clientIdPreference) {
    return clientIdPreference;
  }

  @Provides
  Preference<Boolean> provideDebugMqttEnabled(RxSharedPreferences settings) {
    return settings.getBoolean("debug_mqtt_enabled", true);
  }

  @Provides
  ObservableValue<Integer> provideRetryCount() {
    return new ObservableValue<>(0);
  }

  @Provides
  Preference<Boolean> provideDebugLogging(RxSharedPreferences settings) {
    return settings.getBoolean("debug_mqtt_logging", false);
  }

  @Provides
  ObservableValue<String> provideConnectionState() {
    return new ObservableValue<>("disconnected");
  }

  // No custom socket factory is supplied.
  @Provides
  SSLSocketFactory provideSslSocketFactory() {
    return null;
  }
}

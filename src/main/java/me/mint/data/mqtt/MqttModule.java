package me.mint.data.mqtt;

import com.a.a.a.g_2;
import com.a.a.a.h_2;
import dagger.Module;
import dagger.Provides;
import javax.net.ssl.SSLSocketFactory;
import me.mint.ObservableValue;

@Module
public class MqttModule {
  @Provides
  g_2<String> provideClientIdPreference(g_2<String> clientIdPreference) {
    return clientIdPreference;
  }

  @Provides
  g_2<String> provideClientIdSetting(h_2 settings) {
    return settings.e("mqttClientId");
  }

  @Provides
  String provideServerUri() {
    return "ssl://mqtt.example:443";
  }

  @Provides
  g_2<String> provideServerUriPreference(g_2<String> clientIdPreference) {
    return clientIdPreference;
  }

  /**
   * The two boolean settings pass different second arguments: true here, false for
   * "debug_mqtt_logging".
   */
  @Provides
  g_2<Boolean> provideDebugMqttEnabled(h_2 settings) {
    return settings.a("debug_mqtt_enabled", true);
  }

  /**
   * Each call builds a new holder starting at 0; no instance is shared between calls.
   */
  @Provides
  ObservableValue<Integer> provideRetryCount() {
    return new ObservableValue<>(0);
  }

  @Provides
  g_2<Boolean> provideDebugLogging(h_2 settings) {
    return settings.a("debug_mqtt_logging", false);
  }

  @Provides
  ObservableValue<String> provideConnectionState() {
    // Likewise a new holder on every call, starting at "disconnected".
    return new ObservableValue<>("disconnected");
  }

  // No custom socket factory is supplied.
  @Provides
  SSLSocketFactory provideSslSocketFactory() {
    return null;
  }
}

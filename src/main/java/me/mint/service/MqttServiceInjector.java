package me.mint.service;

import android.app.Service;

import com.a.a.a.g_2;

import dagger.MembersInjector;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import me.mint.ObservableValue;

/**
 * Injects MqttService. Its base injector is typed on Service rather than IntentService, so only
 * Service members are filled first.
 */
public final class MqttServiceInjector implements MembersInjector<MqttService> {
  private final MembersInjector<Service> serviceInjector;
  private final Provider<g_2<Boolean>> boolSettingA;
  private final Provider<g_2<String>> stringSettingA;
  private final Provider<String> clientId;
  private final Provider<g_2<String>> stringSettingB;
  private final Provider<g_2<String>> stringSettingC;
  private final Provider<ObservableValue<String>> stringSettingD;
  private final Provider<ObservableValue<Integer>> intSetting;
  private final Provider<g_2<Boolean>> boolSettingB;
  private final Provider<SSLSocketFactory> sslSocketFactory;
  private final Provider<ObservableValue<String>> stringSettingE;

  /**
   * Five string sources, two g_2<Boolean> and one Provider<String>, are told apart only by
   * position. Asserts check for null only when assertions are enabled.
   */
  public MqttServiceInjector(MembersInjector<Service> serviceInjector, Provider<g_2<Boolean>> boolSettingA, Provider<g_2<String>> stringSettingA, Provider<String> clientId, Provider<g_2<String>> stringSettingB, Provider<g_2<String>> stringSettingC, Provider<ObservableValue<String>> stringSettingD, Provider<ObservableValue<Integer>> intSetting, Provider<g_2<Boolean>> boolSettingB, Provider<SSLSocketFactory> sslSocketFactory, Provider<ObservableValue<String>> stringSettingE) {  
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert boolSettingA != null;
    this.boolSettingA = boolSettingA;
    assert stringSettingA != null;
    this.stringSettingA = stringSettingA;
    assert clientId != null;
    this.clientId = clientId;
    assert stringSettingB != null;
    this.stringSettingB = stringSettingB;
    assert stringSettingC != null;
    this.stringSettingC = stringSettingC;
    assert stringSettingD != null;
    this.stringSettingD = stringSettingD;
    assert intSetting != null;
    this.intSetting = intSetting;
    assert boolSettingB != null;
    this.boolSettingB = boolSettingB;
    assert sslSocketFactory != null;
    this.sslSocketFactory = sslSocketFactory;
    assert stringSettingE != null;
    this.stringSettingE = stringSettingE;
  }

  public static MembersInjector<MqttService> create(MembersInjector<Service> serviceInjector, Provider<g_2<Boolean>> boolSettingA, Provider<g_2<String>> stringSettingA, Provider<String> clientId, Provider<g_2<String>> stringSettingB, Provider<g_2<String>> stringSettingC, Provider<ObservableValue<String>> stringSettingD, Provider<ObservableValue<Integer>> intSetting, Provider<g_2<Boolean>> boolSettingB, Provider<SSLSocketFactory> sslSocketFactory, Provider<ObservableValue<String>> stringSettingE) {  
      return new MqttServiceInjector(serviceInjector, boolSettingA, stringSettingA, clientId, stringSettingB, stringSettingC, stringSettingD, intSetting, boolSettingB, sslSocketFactory, stringSettingE);
  }

  @Override
  public void injectMembers(MqttService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    serviceInjector.injectMembers(instance);
    // stringSettingA fills clientId and the provider named clientId fills serverUri.
    // stringSettingB fills userId and stringSettingC fills password.
    instance.logout = boolSettingA.get();
    instance.clientId = stringSettingA.get();
    instance.serverUri = clientId.get();
    instance.userId = stringSettingB.get();
    instance.password = stringSettingC.get();
    // The two ObservableValue<String> providers map D to connectionStatus and E to networkStatus.
    instance.connectionStatus = stringSettingD.get();
    instance.retryCount = intSetting.get();
    instance.loggingEnabled = boolSettingB.get();
    instance.socketFactory = sslSocketFactory.get();
    instance.networkStatus = stringSettingE.get();
  }
}

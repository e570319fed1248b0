package me.mint.service;

import android.app.Service;

import com.f2prateek.rx.preferences.Preference;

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
  private final Provider<Preference<Boolean>> boolSettingA;
  private final Provider<Preference<String>> stringSettingA;
  private final Provider<String> clientId;
  private final Provider<Preference<String>> stringSettingB;
  private final Provider<Preference<String>> stringSettingC;
  private final Provider<ObservableValue<String>> stringSettingD;
  private final Provider<ObservableValue<Integer>> intSetting;
  private final Provider<Preference<Boolean>> boolSettingB;
  private final Provider<SSLSocketFactory> sslSocketFactory;
  private final Provider<ObservableValue<String>> stringSettingE;

  /**
   * Five string sources, two Preference<Boolean> and one Provider<String>, are told apart only by
   * position. Asserts check for null only when assertions are enabled.
   */
  public MqttServiceInjector(MembersInjector<Service> serviceInjector, Provider<Preference<Boolean>> boolSettingA, Provider<Preference<String>> stringSettingA, Provider<String> clientId, Provider<Preference<String>> stringSettingB, Provider<Preference<String>> stringSettingC, Provider<ObservableValue<String>> stringSettingD, Provider<ObservableValue<Integer>> intSetting, Provider<Preference<Boolean>> boolSettingB, Provider<SSLSocketFactory> sslSocketFactory, Provider<ObservableValue<String>> stringSettingE) {  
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

  public static MembersInjector<MqttService> create(MembersInjector<Service> serviceInjector, Provider<Preference<Boolean>> boolSettingA, Provider<Preference<String>> stringSettingA, Provider<String> clientId, Provider<Preference<String>> stringSettingB, Provider<Preference<String>> stringSettingC, Provider<ObservableValue<String>> stringSettingD, Provider<ObservableValue<Integer>> intSetting, Provider<Preference<Boolean>> boolSettingB, Provider<SSLSocketFactory> sslSocketFactory, Provider<ObservableValue<String>> stringSettingE) {  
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

/*
 * Populates MqttService, which extends android.app.Service rather than IntentService, with the
 * connection settings and TLS socket factory it reads. The constructor captures ten providers plus
 * the Service supertype injector. injectMembers checks for a null target, lets the supertype
 * injector run, then assigns each field from its provider in declaration order. Most fields
 * receive setting holders (Preference or ObservableValue) rather than raw values; serverUri and
 * socketFactory receive a plain String and an SSLSocketFactory directly.
 */
package me.mint.service;

import android.app.Service;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import me.mint.ObservableValue;

public final class MqttServiceInjector implements MembersInjector<MqttService> {
  private final MembersInjector<Service> serviceInjector;
  private final Provider<Preference<Boolean>> mqttEnabledProvider;
  private final Provider<Preference<String>> clientIdProvider;
  private final Provider<String> serverUriProvider;
  private final Provider<Preference<String>> userIdProvider;
  private final Provider<Preference<String>> passwordProvider;
  private final Provider<ObservableValue<String>> connectionStatusProvider;
  private final Provider<ObservableValue<Integer>> retryCountProvider;
  private final Provider<Preference<Boolean>> loggingEnabledProvider;
  private final Provider<SSLSocketFactory> sslSocketFactory;
  private final Provider<ObservableValue<String>> networkStatusProvider;

  /**
   * Five string sources, two Preference<Boolean> and one Provider<String>, are told apart only by
   * position. Asserts check for null only when assertions are enabled.
   */
  public MqttServiceInjector(MembersInjector<Service> serviceInjector, Provider<Preference<Boolean>> mqttEnabledProvider, Provider<Preference<String>> clientIdProvider, Provider<String> serverUriProvider, Provider<Preference<String>> userIdProvider, Provider<Preference<String>> passwordProvider, Provider<ObservableValue<String>> connectionStatusProvider, Provider<ObservableValue<Integer>> retryCountProvider, Provider<Preference<Boolean>> loggingEnabledProvider, Provider<SSLSocketFactory> sslSocketFactory, Provider<ObservableValue<String>> networkStatusProvider) {  
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert mqttEnabledProvider != null;
    this.mqttEnabledProvider = mqttEnabledProvider;
    assert clientIdProvider != null;
    this.clientIdProvider = clientIdProvider;
    assert serverUriProvider != null;
    this.serverUriProvider = serverUriProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert passwordProvider != null;
    this.passwordProvider = passwordProvider;
    assert connectionStatusProvider != null;
    this.connectionStatusProvider = connectionStatusProvider;
    assert retryCountProvider != null;
    this.retryCountProvider = retryCountProvider;
    assert loggingEnabledProvider != null;
    this.loggingEnabledProvider = loggingEnabledProvider;
    assert sslSocketFactory != null;
    this.sslSocketFactory = sslSocketFactory;
    assert networkStatusProvider != null;
    this.networkStatusProvider = networkStatusProvider;
  }

  /**
   * create passes its eleven arguments straight through. It and the constructor must list
   * providers in the same order, because the three Preference<String>, two ObservableValue<String>
   * and two Preference<Boolean> providers are interchangeable to the compiler.
   */
  public static MembersInjector<MqttService> create(MembersInjector<Service> serviceInjector, Provider<Preference<Boolean>> mqttEnabledProvider, Provider<Preference<String>> clientIdProvider, Provider<String> serverUriProvider, Provider<Preference<String>> userIdProvider, Provider<Preference<String>> passwordProvider, Provider<ObservableValue<String>> connectionStatusProvider, Provider<ObservableValue<Integer>> retryCountProvider, Provider<Preference<Boolean>> loggingEnabledProvider, Provider<SSLSocketFactory> sslSocketFactory, Provider<ObservableValue<String>> networkStatusProvider) {  
      return new MqttServiceInjector(serviceInjector, mqttEnabledProvider, clientIdProvider, serverUriProvider, userIdProvider, passwordProvider, connectionStatusProvider, retryCountProvider, loggingEnabledProvider, sslSocketFactory, networkStatusProvider);
  }

  @Override
  public void injectMembers(MqttService instance) {
    // The check runs before serviceInjector, so a null target never reaches the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    serviceInjector.injectMembers(instance);
    // mqttEnabled and loggingEnabled both come from Preference<Boolean> providers, and only their
    // constructor positions, second and ninth, keep them apart.
    instance.mqttEnabled = mqttEnabledProvider.get();
    // clientId, userId and password are the three Preference<String> fields. They are filled from
    // the third, fifth and sixth constructor arguments respectively.
    instance.clientId = clientIdProvider.get();
    instance.serverUri = serverUriProvider.get();
    instance.userId = userIdProvider.get();
    instance.password = passwordProvider.get();
    // connectionStatus and networkStatus are the two ObservableValue<String> fields, taken from
    // the seventh and eleventh arguments. retryCount, between them, is the only integer holder.
    instance.connectionStatus = connectionStatusProvider.get();
    instance.retryCount = retryCountProvider.get();
    instance.loggingEnabled = loggingEnabledProvider.get();
    // The SSLSocketFactory is obtained at injection time, so the service keeps whatever the
    // binding returns at that moment.
    instance.socketFactory = sslSocketFactory.get();
    instance.networkStatus = networkStatusProvider.get();
  }
}

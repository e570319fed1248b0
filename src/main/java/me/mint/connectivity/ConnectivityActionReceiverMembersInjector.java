/*
 * Fills the injectable fields of a ConnectivityActionReceiver. The constructor stores one members
 * injector and three providers. injectMembers first hands the receiver to the BroadcastReceiver
 * injector for its inherited members, then takes one value from each provider for the
 * stateHandler, eventHandler and errorHandler fields. create only forwards its arguments to the
 * constructor.
 */
package me.mint.connectivity;

import android.content.BroadcastReceiver;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ObservableValue;

public final class ConnectivityActionReceiverMembersInjector implements MembersInjector<ConnectivityActionReceiver> {
  private final MembersInjector<BroadcastReceiver> broadcastReceiverProvider;
  private final Provider<ObservableValue<String>> stateHandlerProvider;
  private final Provider<ObservableValue<String>> eventHandlerProvider;
  private final Provider<ObservableValue<String>> errorHandlerProvider;

  public ConnectivityActionReceiverMembersInjector(MembersInjector<BroadcastReceiver> broadcastReceiverProvider,
      Provider<ObservableValue<String>> stateHandlerProvider,
      Provider<ObservableValue<String>> eventHandlerProvider,
      Provider<ObservableValue<String>> errorHandlerProvider) {
    // These null checks run only when the JVM has assertions enabled; without them a null argument
    // is stored as is.
    assert broadcastReceiverProvider != null;
    this.broadcastReceiverProvider = broadcastReceiverProvider;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
    assert eventHandlerProvider != null;
    this.eventHandlerProvider = eventHandlerProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<ConnectivityActionReceiver> create(
      MembersInjector<BroadcastReceiver> broadcastReceiverProvider,
      Provider<ObservableValue<String>> stateHandlerProvider,
      Provider<ObservableValue<String>> eventHandlerProvider,
      Provider<ObservableValue<String>> errorHandlerProvider) {
    return new ConnectivityActionReceiverMembersInjector(
        broadcastReceiverProvider,
        stateHandlerProvider,
        eventHandlerProvider,
        errorHandlerProvider);
  }

  @Override
  public void injectMembers(ConnectivityActionReceiver instance) {
    // A null target is rejected before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the receiver's own fields. The three fields are
    // assigned directly, so they cannot be private to the receiver. get() is called again on every
    // injection.
    broadcastReceiverProvider.injectMembers(instance);
    instance.stateHandler = stateHandlerProvider.get();
    instance.eventHandler = eventHandlerProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
  }
  
}

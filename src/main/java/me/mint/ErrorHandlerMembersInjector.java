/*
 * Dagger members injector that copies one value from each of five providers into ErrorHandler's
 * package-private fields, which is how inject(ErrorHandler) gets filled.
 */
package me.mint;

import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import dagger.MembersInjector;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class ErrorHandlerMembersInjector implements MembersInjector<ErrorHandler> {
  private final Provider<ObservableValue<String>> networkStateProvider;
  private final Provider<LocalBroadcastManager> broadcastManagerProvider;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<Resources> resourcesProvider;

  public ErrorHandlerMembersInjector(Provider<ObservableValue<String>> networkStateProvider, Provider<LocalBroadcastManager> broadcastManagerProvider, Provider<Retrofit> retrofitProvider, Provider<Handler> handlerProvider, Provider<Resources> resourcesProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here, and the NullPointerException appears at its get() call.
    assert networkStateProvider != null;
    this.networkStateProvider = networkStateProvider;
    assert broadcastManagerProvider != null;
    this.broadcastManagerProvider = broadcastManagerProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static factory that builds the same object as the constructor.
   */
  public static MembersInjector<ErrorHandler> create(Provider<ObservableValue<String>> networkStateProvider, Provider<LocalBroadcastManager> broadcastManagerProvider, Provider<Retrofit> retrofitProvider, Provider<Handler> handlerProvider, Provider<Resources> resourcesProvider) {
    return new ErrorHandlerMembersInjector(networkStateProvider, broadcastManagerProvider, retrofitProvider, handlerProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(ErrorHandler instance) {
    // Rejects null before any provider is consulted, so no provider runs for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time. Whether ErrorHandler shares an instance with other
    // classes depends on how each binding is scoped, not on this class.
    instance.networkState = networkStateProvider.get();
    instance.broadcastManager = broadcastManagerProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.handler = handlerProvider.get();
    instance.resources = resourcesProvider.get();
  }
}

/*
 * Sets the five package-private fields of an existing GcmRegistrar from five providers: the
 * current version code, the stored version code and registration ID preferences, the sender ID and
 * the GoogleCloudMessaging instance. Each injectMembers call asks every provider again, so later
 * changes in what a provider returns do not reach a registrar that was already injected.
 */
package me.mint.data.gcm;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmRegistrarMembersInjector implements MembersInjector<GcmRegistrar> {
  /**
   * Provides a boxed Integer, while the target field is an int.
   */
  private final Provider<Integer> versionCodeProvider;
  private final Provider<com.f2prateek.rx.preferences.Preference<Integer>> versionCodeStoreProvider;
  private final Provider<com.f2prateek.rx.preferences.Preference<String>> registrationIdStoreProvider;
  private final Provider<String> senderIdProvider;
  private final Provider<GoogleCloudMessaging> gcmNetworkManagerProvider;

  public GcmRegistrarMembersInjector(
      Provider<Integer> versionCodeProvider,
      Provider<com.f2prateek.rx.preferences.Preference<Integer>> versionCodeStoreProvider,
      Provider<com.f2prateek.rx.preferences.Preference<String>> registrationIdStoreProvider,
      Provider<String> senderIdProvider,
      Provider<GoogleCloudMessaging> gcmNetworkManagerProvider) {
    assert versionCodeProvider != null;
    this.versionCodeProvider = versionCodeProvider;
    assert versionCodeStoreProvider != null;
    this.versionCodeStoreProvider = versionCodeStoreProvider;
    assert registrationIdStoreProvider != null;
    this.registrationIdStoreProvider = registrationIdStoreProvider;
    assert senderIdProvider != null;
    this.senderIdProvider = senderIdProvider;
    assert gcmNetworkManagerProvider != null;
    this.gcmNetworkManagerProvider = gcmNetworkManagerProvider;
  }

  @Override
  public void injectMembers(GcmRegistrar instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigning to the int field unboxes the provided Integer, so a null from versionCodeProvider
    // throws NullPointerException here.
    instance.registeredVersionCode = versionCodeProvider.get();
    instance.versionCodeStore = versionCodeStoreProvider.get();
    instance.registrationIdStore = registrationIdStoreProvider.get();
    // The order of these assignments does not matter, but all five must be set before
    // GcmRegistrar.getRegistrationId runs, since it reads them.
    instance.senderId = senderIdProvider.get();
    instance.gcmNetworkManager = gcmNetworkManagerProvider.get();
  }

  public static MembersInjector<GcmRegistrar> create(
      Provider<Integer> versionCodeProvider,
      Provider<com.f2prateek.rx.preferences.Preference<Integer>> versionCodeStoreProvider,
      Provider<com.f2prateek.rx.preferences.Preference<String>> registrationIdStoreProvider,
      Provider<String> senderIdProvider,
      Provider<GoogleCloudMessaging> gcmNetworkManagerProvider) {
    return new GcmRegistrarMembersInjector(
        versionCodeProvider,
        versionCodeStoreProvider,
        registrationIdStoreProvider,
        senderIdProvider,
        gcmNetworkManagerProvider);
  }
}

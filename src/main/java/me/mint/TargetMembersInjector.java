/*
 * Dagger members injector that fills the fields of a SyncManager from twenty-two providers. The
 * providers arrive through create or the constructor in a fixed order and are kept as final
 * fields. injectMembers then calls each provider's get once per instance and assigns the result to
 * one SyncManager field. Several providers share a type: four give Preference<String> and two give
 * ObservableValue<Long>. For those, the argument order alone decides which field receives which
 * value, and a swapped pair would still compile.
 */
package me.mint;

public final class TargetMembersInjector implements dagger.MembersInjector<SyncManager> {

  /**
   * First of the four Preference<String> providers; its value is assigned to
   * SyncManager.accessToken.
   */
  private final javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> apiKeyProvider;

  /**
   * Supplies the MintApiRepository assigned to apiService.
   */
  private final javax.inject.Provider<me.mint.data.api.MintApiRepository> apiProvider;

  /**
   * Supplies the DeviceRegistrar assigned to deviceService.
   */
  private final javax.inject.Provider<me.mint.data.device.DeviceRegistrar> deviceProvider;

  private final javax.inject.Provider<android.app.Application> applicationProvider;

  /**
   * Second Preference<String> provider; its value is assigned to deviceId, not to a field named
   * after it.
   */
  private final javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> userAgentProvider;

  private final javax.inject.Provider<me.mint.data.gcm.GcmRegistrar> gcmProvider;

  /**
   * Third Preference<String> provider; its value is assigned to registrationId.
   */
  private final javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> tokenProvider;

  /**
   * The only ObservableValue<String> provider; its value is assigned to pendingRegistration.
   */
  private final javax.inject.Provider<me.mint.ObservableValue<java.lang.String>>
      stringPrefProvider;

  private final javax.inject.Provider<android.support.v4.content.LocalBroadcastManager> broadcastManagerProvider;

  /**
   * Supplies a Retrofit instance, which is assigned to the subscriptions field.
   */
  private final javax.inject.Provider<retrofit2.Retrofit> eventBusProvider;

  private final javax.inject.Provider<android.os.Handler> handlerProvider;

  /**
   * The only Preference<Boolean> provider; its value is assigned to isRegistered.
   */
  private final javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.Boolean>> booleanProvider;

  private final javax.inject.Provider<android.content.res.Resources> resourcesProvider;

  /**
   * First of the two ObservableValue<Long> providers; its value goes to serverTimeDelta, while
   * timestampProvider, the second, fills lastConfigTime.
   */
  private final javax.inject.Provider<me.mint.ObservableValue<java.lang.Long>>
      longPrefProvider;

  /**
   * The only Preference<Long> provider; its value is assigned to lastSyncTime.
   */
  private final javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.Long>> longProvider;

  private final javax.inject.Provider<me.mint.data.user.UserRepository> userStoreProvider;

  /**
   * Supplies the SystemConfigurationUpdater assigned to configService.
   */
  private final javax.inject.Provider<me.mint.data.system.configuration.SystemConfigurationUpdater>
      configurationProvider;

  /**
   * Fourth Preference<String> provider; its value is assigned to tempToken.
   */
  private final javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>>
      optionalStringProvider;

  private final javax.inject.Provider<android.content.ContentResolver> contentResolverProvider;

  /**
   * Supplies the ChatStickerRepository assigned to chatStore.
   */
  private final javax.inject.Provider<me.mint.data.chat.ChatStickerRepository> chatProvider;

  private final javax.inject.Provider<me.mint.ObservableValue<java.lang.Long>>
      timestampProvider;

  /**
   * Supplies the ElapsedClock assigned to systemStore.
   */
  private final javax.inject.Provider<me.mint.data.core.ElapsedClock> coreProvider;

  /**
   * Stores each provider as given; the parameter order matches create, so both must change
   * together when a dependency is added or removed.
   */
  public TargetMembersInjector(
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> apiKeyProvider,
      javax.inject.Provider<me.mint.data.api.MintApiRepository> apiProvider,
      javax.inject.Provider<me.mint.data.device.DeviceRegistrar> deviceProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> userAgentProvider,
      javax.inject.Provider<me.mint.data.gcm.GcmRegistrar> gcmProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> tokenProvider,
      javax.inject.Provider<me.mint.ObservableValue<java.lang.String>> stringPrefProvider,
      javax.inject.Provider<android.support.v4.content.LocalBroadcastManager> broadcastManagerProvider,
      javax.inject.Provider<retrofit2.Retrofit> eventBusProvider,
      javax.inject.Provider<android.os.Handler> handlerProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.Boolean>> booleanProvider,
      javax.inject.Provider<android.content.res.Resources> resourcesProvider,
      javax.inject.Provider<me.mint.ObservableValue<java.lang.Long>> longPrefProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.Long>> longProvider,
      javax.inject.Provider<me.mint.data.user.UserRepository> userStoreProvider,
      javax.inject.Provider<me.mint.data.system.configuration.SystemConfigurationUpdater>
          configurationProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> optionalStringProvider,
      javax.inject.Provider<android.content.ContentResolver> contentResolverProvider,
      javax.inject.Provider<me.mint.data.chat.ChatStickerRepository> chatProvider,
      javax.inject.Provider<me.mint.ObservableValue<java.lang.Long>> timestampProvider,
      javax.inject.Provider<me.mint.data.core.ElapsedClock> coreProvider) {
    // Each check is an assert, so it runs only when assertions are enabled; with them off, a null
    // provider is stored and fails only when injectMembers calls get on it.
    assert apiKeyProvider != null;
    this.apiKeyProvider = apiKeyProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
    assert gcmProvider != null;
    this.gcmProvider = gcmProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert stringPrefProvider != null;
    this.stringPrefProvider = stringPrefProvider;
    assert broadcastManagerProvider != null;
    this.broadcastManagerProvider = broadcastManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert booleanProvider != null;
    this.booleanProvider = booleanProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert longPrefProvider != null;
    this.longPrefProvider = longPrefProvider;
    assert longProvider != null;
    this.longProvider = longProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert optionalStringProvider != null;
    this.optionalStringProvider = optionalStringProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert chatProvider != null;
    this.chatProvider = chatProvider;
    assert timestampProvider != null;
    this.timestampProvider = timestampProvider;
    assert coreProvider != null;
    this.coreProvider = coreProvider;
  }

  /**
   * Static entry point that passes all twenty-two providers on to the constructor in exactly the
   * same order.
   */
  public static dagger.MembersInjector<SyncManager> create(
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> apiKeyProvider,
      javax.inject.Provider<me.mint.data.api.MintApiRepository> apiProvider,
      javax.inject.Provider<me.mint.data.device.DeviceRegistrar> deviceProvider,
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> userAgentProvider,
      javax.inject.Provider<me.mint.data.gcm.GcmRegistrar> gcmProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> tokenProvider,
      javax.inject.Provider<me.mint.ObservableValue<java.lang.String>> stringPrefProvider,
      javax.inject.Provider<android.support.v4.content.LocalBroadcastManager> broadcastManagerProvider,
      javax.inject.Provider<retrofit2.Retrofit> eventBusProvider,
      javax.inject.Provider<android.os.Handler> handlerProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.Boolean>> booleanProvider,
      javax.inject.Provider<android.content.res.Resources> resourcesProvider,
      javax.inject.Provider<me.mint.ObservableValue<java.lang.Long>> longPrefProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.Long>> longProvider,
      javax.inject.Provider<me.mint.data.user.UserRepository> userStoreProvider,
      javax.inject.Provider<me.mint.data.system.configuration.SystemConfigurationUpdater>
          configurationProvider,
      javax.inject.Provider<com.f2prateek.rx.preferences.Preference<java.lang.String>> optionalStringProvider,
      javax.inject.Provider<android.content.ContentResolver> contentResolverProvider,
      javax.inject.Provider<me.mint.data.chat.ChatStickerRepository> chatProvider,
      javax.inject.Provider<me.mint.ObservableValue<java.lang.Long>> timestampProvider,
      javax.inject.Provider<me.mint.data.core.ElapsedClock> coreProvider) {
    return new TargetMembersInjector(
        apiKeyProvider,
        apiProvider,
        deviceProvider,
        applicationProvider,
        userAgentProvider,
        gcmProvider,
        tokenProvider,
        stringPrefProvider,
        broadcastManagerProvider,
        eventBusProvider,
        handlerProvider,
        booleanProvider,
        resourcesProvider,
        longPrefProvider,
        longProvider,
        userStoreProvider,
        configurationProvider,
        optionalStringProvider,
        contentResolverProvider,
        chatProvider,
        timestampProvider,
        coreProvider);
  }

  @Override
  public void injectMembers(SyncManager instance) {
    // A null instance is rejected before any provider is asked, so a failed call leaves every
    // provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so each target field on SyncManager must stay non-private and
    // visible to this package. Providers are asked in this order, once per call; whether repeated
    // injections share objects depends on each provider.
    instance.accessToken = apiKeyProvider.get();
    instance.apiService = apiProvider.get();
    instance.deviceService = deviceProvider.get();
    instance.application = applicationProvider.get();
    instance.deviceId = userAgentProvider.get();
    instance.gcmService = gcmProvider.get();
    instance.registrationId = tokenProvider.get();
    instance.pendingRegistration = stringPrefProvider.get();
    instance.localBroadcast = broadcastManagerProvider.get();
    instance.subscriptions = eventBusProvider.get();
    instance.handler = handlerProvider.get();
    instance.isRegistered = booleanProvider.get();
    instance.resources = resourcesProvider.get();
    instance.serverTimeDelta = longPrefProvider.get();
    instance.lastSyncTime = longProvider.get();
    instance.userService = userStoreProvider.get();
    instance.configService = configurationProvider.get();
    instance.tempToken = optionalStringProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.chatStore = chatProvider.get();
    instance.lastConfigTime = timestampProvider.get();
    instance.systemStore = coreProvider.get();
  }
}

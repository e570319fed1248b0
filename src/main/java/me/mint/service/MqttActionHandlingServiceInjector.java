/*
 * Wires MqttActionHandlingService with eighteen dependencies: stores and repositories, the sync
 * manager, an error handler, a broadcast manager, the API client, a content resolver and nine
 * setting holders. The constructor holds one Provider per field. injectMembers rejects a null
 * target, runs the IntentService injector for inherited members, then assigns each field from its
 * provider's get() in field-declaration order. Several providers share a generic type, so the
 * wiring is correct only if create and the constructor receive their arguments in the intended
 * order.
 */
package me.mint.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.api.MintApiRepository;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.user.UserRepository;

/**
 * One injector instance can be reused for any number of service objects, since it keeps no
 * per-instance state beyond the providers.
 */
public final class MqttActionHandlingServiceInjector implements MembersInjector<MqttActionHandlingService> {
  private final MembersInjector<IntentService> intentServiceInjector;
  private final Provider<ErrorHandler> errorHandler;
  private final Provider<DiscoveredProfileStore> discoveryManager;
  private final Provider<UserRepository> userStore;
  private final Provider<SyncManager> syncManager;
  private final Provider<ChatStore> chatStore;
  private final Provider<ChatMessageRepository> chatManager;
  private final Provider<ObservableValue<Boolean>> booleanSetting;
  private final Provider<LocalBroadcastManager> localBroadcastManager;
  private final Provider<MintApiRepository> apiClient;
  private final Provider<Preference<Integer>> intSettingA;
  private final Provider<Preference<Integer>> intSettingB;
  private final Provider<ContentResolver> contentResolver;
  private final Provider<ObservableValue<Boolean>> booleanSettingB;
  private final Provider<Preference<String>> stringSettingA;
  private final Provider<Preference<String>> stringSettingB;
  private final Provider<Preference<String>> stringSettingC;
  private final Provider<ObservableValue<String>> stringSettingD;
  private final Provider<ObservableValue<String>> stringSettingE;

  /**
   * Several parameters share a type: three Preference<String>, two Preference<Integer>, two
   * ObservableValue<Boolean> and two ObservableValue<String>. Swapping any of them still compiles,
   * so only position decides which field each one fills. Asserts run only with assertions enabled.
   */
  public MqttActionHandlingServiceInjector(MembersInjector<IntentService> intentServiceInjector, Provider<ErrorHandler> errorHandler, Provider<DiscoveredProfileStore> discoveryManager, Provider<UserRepository> userStore, Provider<SyncManager> syncManager, Provider<ChatStore> chatStore, Provider<ChatMessageRepository> chatManager, Provider<ObservableValue<Boolean>> booleanSetting, Provider<LocalBroadcastManager> localBroadcastManager, Provider<MintApiRepository> apiClient, Provider<Preference<Integer>> intSettingA, Provider<Preference<Integer>> intSettingB, Provider<ContentResolver> contentResolver, Provider<ObservableValue<Boolean>> booleanSettingB, Provider<Preference<String>> stringSettingA, Provider<Preference<String>> stringSettingB, Provider<Preference<String>> stringSettingC, Provider<ObservableValue<String>> stringSettingD, Provider<ObservableValue<String>> stringSettingE) {  
    assert intentServiceInjector != null;
    this.intentServiceInjector = intentServiceInjector;
    assert errorHandler != null;
    this.errorHandler = errorHandler;
    assert discoveryManager != null;
    this.discoveryManager = discoveryManager;
    assert userStore != null;
    this.userStore = userStore;
    assert syncManager != null;
    this.syncManager = syncManager;
    assert chatStore != null;
    this.chatStore = chatStore;
    assert chatManager != null;
    this.chatManager = chatManager;
    assert booleanSetting != null;
    this.booleanSetting = booleanSetting;
    assert localBroadcastManager != null;
    this.localBroadcastManager = localBroadcastManager;
    assert apiClient != null;
    this.apiClient = apiClient;
    assert intSettingA != null;
    this.intSettingA = intSettingA;
    assert intSettingB != null;
    this.intSettingB = intSettingB;
    assert contentResolver != null;
    this.contentResolver = contentResolver;
    assert booleanSettingB != null;
    this.booleanSettingB = booleanSettingB;
    assert stringSettingA != null;
    this.stringSettingA = stringSettingA;
    assert stringSettingB != null;
    this.stringSettingB = stringSettingB;
    assert stringSettingC != null;
    this.stringSettingC = stringSettingC;
    assert stringSettingD != null;
    this.stringSettingD = stringSettingD;
    assert stringSettingE != null;
    this.stringSettingE = stringSettingE;
  }

  /**
   * create forwards its nineteen arguments unchanged. Keep its parameter order identical to the
   * constructor's, because mismatched same-typed providers would still compile and would fill the
   * wrong fields.
   */
  public static MembersInjector<MqttActionHandlingService> create(MembersInjector<IntentService> intentServiceInjector, Provider<ErrorHandler> errorHandler, Provider<DiscoveredProfileStore> discoveryManager, Provider<UserRepository> userStore, Provider<SyncManager> syncManager, Provider<ChatStore> chatStore, Provider<ChatMessageRepository> chatManager, Provider<ObservableValue<Boolean>> booleanSetting, Provider<LocalBroadcastManager> localBroadcastManager, Provider<MintApiRepository> apiClient, Provider<Preference<Integer>> intSettingA, Provider<Preference<Integer>> intSettingB, Provider<ContentResolver> contentResolver, Provider<ObservableValue<Boolean>> booleanSettingB, Provider<Preference<String>> stringSettingA, Provider<Preference<String>> stringSettingB, Provider<Preference<String>> stringSettingC, Provider<ObservableValue<String>> stringSettingD, Provider<ObservableValue<String>> stringSettingE) {  
      return new MqttActionHandlingServiceInjector(intentServiceInjector, errorHandler, discoveryManager, userStore, syncManager, chatStore, chatManager, booleanSetting, localBroadcastManager, apiClient, intSettingA, intSettingB, contentResolver, booleanSettingB, stringSettingA, stringSettingB, stringSettingC, stringSettingD, stringSettingE);
  }

  @Override
  public void injectMembers(MqttActionHandlingService instance) {
    // The null check comes before every provider call, so a rejected target causes no dependency
    // lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited IntentService members are injected before any subclass field, the same
    // supertype-first order the other injectors in this package use.
    intentServiceInjector.injectMembers(instance);
    // ErrorHandler is stored under crashReporter. The two chat providers split by type: ChatStore
    // goes to chatRepository and ChatMessageRepository to chatMessageRepository.
    instance.crashReporter = errorHandler.get();
    instance.discoveryManager = discoveryManager.get();
    instance.userRepository = userStore.get();
    instance.syncManager = syncManager.get();
    instance.chatRepository = chatStore.get();
    instance.chatMessageRepository = chatManager.get();
    // The first ObservableValue<Boolean> provider fills admirersEnabled and the second, below,
    // fills premiumUnlocked. Swapping booleanSetting and booleanSettingB at the constructor would
    // invert them without any compile error.
    instance.admirersEnabled = booleanSetting.get();
    instance.broadcastManager = localBroadcastManager.get();
    instance.apiClient = apiClient.get();
    // Of the two Preference<Integer> providers, A fills acceptedInvites and B fills
    // requiredInvites. Each field receives the Preference object itself, not an Integer value.
    instance.acceptedInvites = intSettingA.get();
    instance.requiredInvites = intSettingB.get();
    // contentResolver sits between the setting fields only because assignments follow
    // field-declaration order. Each line writes a distinct field.
    instance.contentResolver = contentResolver.get();
    instance.premiumUnlocked = booleanSettingB.get();
    // The three Preference<String> providers map in order: A to alertStatus, B to
    // unlimitedChatsMessage, C to admirersUnlockMessage.
    instance.alertStatus = stringSettingA.get();
    instance.unlimitedChatsMessage = stringSettingB.get();
    instance.admirersUnlockMessage = stringSettingC.get();
    // The two ObservableValue<String> providers map D to likesFilter and E to admirersFilter,
    // which completes the assignments in field-declaration order.
    instance.likesFilter = stringSettingD.get();
    instance.admirersFilter = stringSettingE.get();
  }
}

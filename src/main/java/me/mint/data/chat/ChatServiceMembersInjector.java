/*
 * Dagger members injector that fills the package-visible fields of an existing
 * ChatMessageRepository from nine providers. The providers are handed over once through create or
 * the constructor and kept. Each injectMembers call then asks every provider for a value and
 * writes it into the matching field. Nothing is cached, so repeated injection pulls fresh values
 * from providers that are not scoped.
 */
package me.mint.data.chat;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.data.user.UserRepository;

public final class ChatServiceMembersInjector implements MembersInjector<ChatMessageRepository> {
  private static final boolean assertionsOff;
  private final Provider<ObservableValue<Integer>> pageSizeProvider;
  private final Provider<com.f2prateek.rx.preferences.Preference<String>> syncStatusProvider;
  private final Provider<ContentStore> databaseProvider;
  private final Provider<ChatStore> chatStoreProvider;
  private final Provider<UserRepository> userProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<ContentResolver> resolverProvider;
  private final Provider<MintApiRepository> apiProvider;
  private final Provider<LocalBroadcastManager> prefsProvider;

  static {
    // Always true, so none of the nine null checks in the constructor runs, and a null provider
    // only fails when injectMembers calls it.
    assertionsOff = true;
  }

  /**
   * The constructor keeps the providers themselves, not their values, so no dependency is created
   * until injectMembers runs.
   */
  public ChatServiceMembersInjector(Provider<ObservableValue<Integer>> pageSizeProvider,
      Provider<com.f2prateek.rx.preferences.Preference<String>> syncStatusProvider,
      Provider<ContentStore> databaseProvider,
      Provider<ChatStore> chatStoreProvider,
      Provider<UserRepository> userProvider,
      Provider<Resources> resourcesProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<MintApiRepository> apiProvider,
      Provider<LocalBroadcastManager> prefsProvider) {
    if (!assertionsOff && pageSizeProvider == null) {
      throw new AssertionError();
    }
    this.pageSizeProvider = pageSizeProvider;
    if (!assertionsOff && syncStatusProvider == null) {
      throw new AssertionError();
    }
    this.syncStatusProvider = syncStatusProvider;
    if (!assertionsOff && databaseProvider == null) {
      throw new AssertionError();
    }
    this.databaseProvider = databaseProvider;
    if (!assertionsOff && chatStoreProvider == null) {
      throw new AssertionError();
    }
    this.chatStoreProvider = chatStoreProvider;
    if (!assertionsOff && userProvider == null) {
      throw new AssertionError();
    }
    this.userProvider = userProvider;
    if (!assertionsOff && resourcesProvider == null) {
      throw new AssertionError();
    }
    this.resourcesProvider = resourcesProvider;
    if (!assertionsOff && resolverProvider == null) {
      throw new AssertionError();
    }
    this.resolverProvider = resolverProvider;
    if (!assertionsOff && apiProvider == null) {
      throw new AssertionError();
    }
    this.apiProvider = apiProvider;
    if (!assertionsOff && prefsProvider == null) {
      throw new AssertionError();
    }
    this.prefsProvider = prefsProvider;
  }

  /**
   * Only forwards to the constructor, so the argument order is the same and must line up with the
   * field each provider fills.
   */
  public static MembersInjector<ChatMessageRepository> create(
      Provider<ObservableValue<Integer>> pageSizeProvider,
      Provider<com.f2prateek.rx.preferences.Preference<String>> syncStatusProvider,
      Provider<ContentStore> databaseProvider,
      Provider<ChatStore> chatStoreProvider,
      Provider<UserRepository> userProvider,
      Provider<Resources> resourcesProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<MintApiRepository> apiProvider,
      Provider<LocalBroadcastManager> prefsProvider) {
    return new ChatServiceMembersInjector(pageSizeProvider, syncStatusProvider, databaseProvider, chatStoreProvider, userProvider, resourcesProvider, resolverProvider, apiProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ChatMessageRepository instance) {
    // Checked before any provider is touched, so a null target leaves every provider uncalled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. If a provider throws, the fields before it are
    // already set and the rest keep their old values.
    instance.pageSize = pageSizeProvider.get();
    instance.currentUserId = syncStatusProvider.get();
    instance.database = databaseProvider.get();
    instance.chatRepository = chatStoreProvider.get();
    instance.userRepository = userProvider.get();
    instance.resources = resourcesProvider.get();
    instance.contentResolver = resolverProvider.get();
    // chatApi receives a MintApiRepository, the same type ChatStore uses for its own chatApi.
    instance.chatApi = apiProvider.get();
    instance.localBroadcastManager = prefsProvider.get();
  }
}

/*
 * Dagger factory producing ChatStore objects via ChatModule.provideChatStore, which casts the
 * provided Application to MintApp and injects the new store through the app component. Each get
 * makes another store.
 */
package me.mint.data.chat;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatModuleChatStoreFactory implements Factory<ChatStore> {
  private static final boolean assertionsOff;
  private final ChatModule module;
  private final Provider<Application> applicationProvider;

  static {
    // Because this is always true, the AssertionError checks in the constructor are never
    // evaluated and accept null.
    assertionsOff = true;
  }

  public ChatModuleChatStoreFactory(
      ChatModule module, Provider<Application> applicationProvider) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }

  public static Factory<ChatStore> create(
      ChatModule module, Provider<Application> applicationProvider) {
    return new ChatModuleChatStoreFactory(module, applicationProvider);
  }

  @Override
  public ChatStore get() {
    ChatStore chatStore = module.provideChatStore(applicationProvider.get());
    // Guards the non-@Nullable contract of the provider method.
    if (chatStore == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return chatStore;
  }
}

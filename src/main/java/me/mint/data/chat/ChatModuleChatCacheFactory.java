/*
 * Dagger factory that supplies a ChatStickerRepository by calling ChatModule.provideChatCache with
 * the Application from its provider on each get, so every get yields a fresh repository.
 */
package me.mint.data.chat;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatModuleChatCacheFactory implements Factory<ChatStickerRepository> {
  private static final boolean assertionsOff;
  private final ChatModule module;
  private final Provider<Application> applicationProvider;

  static {
    // Always true, so the AssertionError branches below never run and null arguments are stored
    // without a check.
    assertionsOff = true;
  }

  public ChatModuleChatCacheFactory(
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

  public static Factory<ChatStickerRepository> create(
      ChatModule module, Provider<Application> applicationProvider) {
    return new ChatModuleChatCacheFactory(module, applicationProvider);
  }

  @Override
  public ChatStickerRepository get() {
    ChatStickerRepository repository = module.provideChatCache(applicationProvider.get());
    // Rejects a null result from the module, since the provider method is not marked @Nullable.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }
}

/*
 * Dagger factory that builds a ChatMessageRepository through ChatModule.provideChatService,
 * passing the Application taken from applicationProvider at each get. Nothing is cached, so each
 * get creates a new repository.
 */
package me.mint.data.chat;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatModuleChatServiceFactory implements Factory<ChatMessageRepository> {
  private static final boolean assertionsOff;
  private final ChatModule module;
  private final Provider<Application> applicationProvider;

  static {
    // Fixed at true, which turns off both constructor null checks.
    assertionsOff = true;
  }

  public ChatModuleChatServiceFactory(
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

  public static Factory<ChatMessageRepository> create(
      ChatModule module, Provider<Application> applicationProvider) {
    return new ChatModuleChatServiceFactory(module, applicationProvider);
  }

  @Override
  public ChatMessageRepository get() {
    // The provider's get runs first, then the module call. A null repository is rejected with a
    // NullPointerException rather than returned.
    ChatMessageRepository repository = module.provideChatService(applicationProvider.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }
}

/*
 * Adapts a Func1 call to ChatStore.buildSyncOperation. The argument is cast to String, so any
 * other type throws ClassCastException, and the store's result is returned unchanged.
 */
package me.mint.data.user;

import me.mint.data.chat.ChatStore;

import rx.functions.Func1;

final class ChatIdLookupFunc implements Func1 {

  private final ChatStore chatRepo;

  private ChatIdLookupFunc(ChatStore chatRepo) {
    this.chatRepo = chatRepo;
  }

  static Func1 create(ChatStore chatRepo) {
    return new ChatIdLookupFunc(chatRepo);
  }

  @Override public Object call(Object userId) {
    return chatRepo.buildSyncOperation((String) userId);
  }
}

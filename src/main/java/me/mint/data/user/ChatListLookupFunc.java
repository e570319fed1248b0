/*
 * Adapts a Func1 call to ChatStore.insertChats. The argument is cast to List, and the store's
 * result is returned unchanged. Any other argument type throws ClassCastException.
 */
package me.mint.data.user;

import java.util.List;

import me.mint.data.chat.ChatStore;

import rx.functions.Func1;

final class ChatListLookupFunc implements Func1 {

  private final ChatStore chatRepo;

  private ChatListLookupFunc(ChatStore chatRepo) {
    this.chatRepo = chatRepo;
  }

  static Func1 create(ChatStore chatRepo) {
    return new ChatListLookupFunc(chatRepo);
  }

  @Override public Object call(Object userIds) {
    return chatRepo.insertChats((List) userIds);
  }
}

/*
 * Adapts an ErrorHandler to an RxJava error callback, passing every error it receives to
 * showSomethingWentWrong.
 */
package me.mint.ui.chat;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ChatErrorAction implements Action1 {
  private final ErrorHandler errorHandler;

  private ChatErrorAction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(ErrorHandler errorHandler) {
    return new ChatErrorAction(errorHandler);
  }

  @Override
  public void call(Object error) {
    // An argument that is not a Throwable fails this cast with ClassCastException.
    errorHandler.showSomethingWentWrong((Throwable) error);
  }
}

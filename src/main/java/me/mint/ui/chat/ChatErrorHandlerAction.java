/*
 * Lets an RxJava error callback report failures through the ErrorHandler, showing each one via
 * showSomethingWentWrong.
 */
package me.mint.ui.chat;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ChatErrorHandlerAction implements Action1 {
  private final ErrorHandler errorHandler;

  private ChatErrorHandlerAction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(ErrorHandler errorHandler) {
    return new ChatErrorHandlerAction(errorHandler);
  }

  @Override
  public void call(Object error) {
    // The cast assumes RxJava passes a Throwable; any other object throws ClassCastException here.
    errorHandler.showSomethingWentWrong((Throwable) error);
  }
}

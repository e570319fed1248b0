/*
 * Wraps an ErrorHandler as an Action1 so each error delivered to call is shown through
 * showSomethingWentWrong.
 */
package me.mint.ui.chat;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ChatErrorLogAction implements Action1 {
  private final ErrorHandler errorHandler;

  private ChatErrorLogAction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(ErrorHandler errorHandler) {
    return new ChatErrorLogAction(errorHandler);
  }

  @Override
  public void call(Object error) {
    // The argument must be a Throwable, or the cast throws ClassCastException.
    errorHandler.showSomethingWentWrong((Throwable) error);
  }
}

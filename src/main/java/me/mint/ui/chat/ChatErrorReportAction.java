/*
 * Wraps an ErrorHandler as an Action1 that passes each received error to handleError rather than
 * showSomethingWentWrong.
 */
package me.mint.ui.chat;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ChatErrorReportAction implements Action1 {
  private final ErrorHandler errorHandler;

  private ChatErrorReportAction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(ErrorHandler errorHandler) {
    return new ChatErrorReportAction(errorHandler);
  }

  @Override
  public void call(Object error) {
    // A non-Throwable argument throws ClassCastException at this cast.
    errorHandler.handleError((Throwable) error);
  }
}

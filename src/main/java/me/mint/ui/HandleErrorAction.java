/*
 * Wraps an ErrorHandler as an RxJava Action1, so it can serve as an onError callback: call casts
 * its argument to Throwable and passes it to handleError.
 */
package me.mint.ui;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class HandleErrorAction implements Action1 {
  private final ErrorHandler errorHandler;

  private HandleErrorAction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(ErrorHandler errorHandler) {
    return new HandleErrorAction(errorHandler);
  }

  @Override public void call(Object o) {
    errorHandler.handleError((Throwable) o);
  }
}

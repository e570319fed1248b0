/*
 * RxJava Action1 that passes each received value, cast to Throwable, to showSomethingWentWrong on
 * the stored ErrorHandler.
 */
package me.mint.ui;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class LogErrorAction implements Action1 {

  private final me.mint.ErrorHandler errorHandler;

  private LogErrorAction(me.mint.ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(ErrorHandler errorHandler) {
    return new LogErrorAction(errorHandler);
  }

  /**
   * A non-Throwable argument fails with ClassCastException.
   */
  @Override public void call(Object target) {
    errorHandler.showSomethingWentWrong(((Throwable) target));
  }
}

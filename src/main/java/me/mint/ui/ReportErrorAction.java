/*
 * RxJava Action1, built only through create, that hands each value to
 * ErrorHandler.showSomethingWentWrong as a Throwable.
 */
package me.mint.ui;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ReportErrorAction implements Action1 {

  private final me.mint.ErrorHandler errorHandler;

  private ReportErrorAction(me.mint.ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(ErrorHandler errorHandler) {
    return new ReportErrorAction(errorHandler);
  }

  /**
   * Values that are not Throwable throw ClassCastException.
   */
  @Override public void call(Object target) {
    errorHandler.showSomethingWentWrong(((Throwable) target));
  }
}

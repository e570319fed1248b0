/*
 * RxJava Action1 whose call casts its argument to Throwable and reports it through the held
 * ErrorHandler's showSomethingWentWrong.
 */
package me.mint.ui;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ShowErrorAction implements Action1 {

  private final ErrorHandler errorHandler;

  private ShowErrorAction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(ErrorHandler errorHandler) {
    return new ShowErrorAction(errorHandler);
  }

  @Override public void call(Object o) {
    errorHandler.showSomethingWentWrong((Throwable) o);
  }
}

package me.mint.ui;

import rx.functions.Action1;

final class ShowErrorAction implements Action1 {

  private final me.mint.ErrorHandler errorHandler;

  private ShowErrorAction(me.mint.ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(me.mint.ErrorHandler errorHandler) {
    return new ShowErrorAction(errorHandler);
  }

  /**
   * The argument is cast to Throwable, so any other type throws ClassCastException.
   */
  @Override public void call(Object target) {
    errorHandler.showSomethingWentWrong(((Throwable) target));
  }
}

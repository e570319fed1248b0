/*
 * Adapts an ErrorHandler to RxJava's raw Action1 for use as an error callback. call casts its
 * argument to Throwable before handleError, so a non-Throwable argument throws ClassCastException.
 */
package me.mint.service;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ThrowableHandlerAction implements Action1 {
  private final ErrorHandler errorHandler;

  private ThrowableHandlerAction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(ErrorHandler errorHandler) {
    return new ThrowableHandlerAction(errorHandler);
  }

  @Override public void call(Object throwable) {
    errorHandler.handleError((Throwable) throwable);
  }
}

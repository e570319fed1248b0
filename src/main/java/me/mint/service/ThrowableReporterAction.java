/*
 * Wraps an ErrorHandler as a raw Action1, and create is the only way to build one. call casts the
 * argument to Throwable and hands it to handleError, so other argument types throw
 * ClassCastException.
 */
package me.mint.service;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ThrowableReporterAction implements Action1 {
  private final ErrorHandler errorHandler;

  private ThrowableReporterAction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  static Action1 create(ErrorHandler errorHandler) {
    return new ThrowableReporterAction(errorHandler);
  }

  @Override public void call(Object throwable) {
    errorHandler.handleError((Throwable) throwable);
  }
}

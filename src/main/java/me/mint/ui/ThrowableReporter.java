/*
 * Lets an ErrorHandler be passed wherever RxJava accepts an Action1, for example as the error
 * callback of subscribe.
 */
package me.mint.ui;

import me.mint.ErrorHandler;

import rx.functions.Action1;

/**
 * Callback that passes the {@code Throwable} to the {@link ErrorHandler}.
 */
final class ThrowableReporter implements Action1 {
  private final ErrorHandler reporter;

  private ThrowableReporter(ErrorHandler reporter) {
    this.reporter = reporter;
  }

  static Action1 create(ErrorHandler reporter) {
    return new ThrowableReporter(reporter);
  }

  /**
   * A value that is not a Throwable throws ClassCastException at the cast. A null reporter passes
   * create and fails here with a NullPointerException.
   */
  @Override public void call(Object throwable) {
    reporter.showSomethingWentWrong((Throwable) throwable);
  }
}

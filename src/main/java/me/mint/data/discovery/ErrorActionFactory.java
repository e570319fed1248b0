/*
 * Wraps an ErrorHandler as a raw RxJava Action1, so it can be passed wherever an Action1 is
 * expected; each call forwards its argument to handleError.
 */
package me.mint.data.discovery;

import me.mint.ErrorHandler;

import rx.functions.Action1;

/**
 * Handles action errors through an error reporter.
 */
final class ErrorActionFactory implements Action1 {
    private final ErrorHandler errorHandler;

    private ErrorActionFactory(ErrorHandler errorReporter) {
        errorHandler = errorReporter;
    }

    /**
     * No null check is made on errorReporter; a null handler fails only when call runs.
     */
    static Action1 create(ErrorHandler errorReporter) {
        return new ErrorActionFactory(errorReporter);
    }

    @Override
    public void call(Object throwable) {
        // The argument must be a Throwable, or this cast throws ClassCastException.
        errorHandler.handleError((Throwable) throwable);
    }
}

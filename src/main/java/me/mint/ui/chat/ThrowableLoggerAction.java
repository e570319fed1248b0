/*
 * Turns a Throwable from an Rx stream into a call to ErrorHandler.showSomethingWentWrong, for use
 * as an onError action.
 */
package me.mint.ui.chat;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ThrowableLoggerAction implements Action1<Throwable> {

    private final ErrorHandler reporter;

    private ThrowableLoggerAction(ErrorHandler reporter) {
        this.reporter = reporter;
    }

    static Action1<Throwable> create(ErrorHandler reporter) {
        return new ThrowableLoggerAction(reporter);
    }

    /**
     * The error is passed on unchanged.
     */
    @Override public void call(Throwable throwable) {
        reporter.showSomethingWentWrong(throwable);
    }

}

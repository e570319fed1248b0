/*
 * Rx onError action that hands each Throwable to ErrorHandler.showSomethingWentWrong. It is built
 * only through the static create method.
 */
package me.mint.ui.chat;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ThrowableReporterAction implements Action1<Throwable> {

    private final ErrorHandler reporter;

    private ThrowableReporterAction(ErrorHandler reporter) {
        this.reporter = reporter;
    }

    static Action1<Throwable> create(ErrorHandler reporter) {
        return new ThrowableReporterAction(reporter);
    }

    /**
     * The throwable is forwarded as is.
     */
    @Override public void call(Throwable throwable) {
        reporter.showSomethingWentWrong(throwable);
    }

}

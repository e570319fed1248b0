/*
 * Adapts an ErrorHandler to an RxJava Action1, so a subscription's error callback hands each
 * Throwable to showSomethingWentWrong.
 */
package me.mint.ui.spotify;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ErrorConsumer implements Action1<Throwable> {

    private final ErrorHandler errorLogger;

    /**
     * The constructor is private, so instances come only from create, which returns them typed as
     * Action1.
     */
    private ErrorConsumer(final ErrorHandler errorLogger) {
        this.errorLogger = errorLogger;
    }

    static Action1<Throwable> create(final ErrorHandler errorLogger) {
        return new ErrorConsumer(errorLogger);
    }

    @Override
    public void call(final Throwable throwable) {
        errorLogger.showSomethingWentWrong(throwable);
    }
}

package me.mint.ui;

import me.mint.ErrorHandler;

import rx.functions.Action1;

/**
 * A non-Throwable error throws ClassCastException in call instead of reaching handleError.
 */
final class ErrorDispatcher implements Action1 {
    private final ErrorHandler target;

    private ErrorDispatcher(ErrorHandler target) {
        this.target = target;
    }

    static Action1 create(ErrorHandler target) {
        return new ErrorDispatcher(target);
    }

    @Override
    public void call(Object error) {
        target.handleError((Throwable) error);
    }
}

package me.mint.ui;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class FailureForwarder implements Action1 {
    private final ErrorHandler target;

    private FailureForwarder(ErrorHandler target) {
        this.target = target;
    }

    static Action1 create(ErrorHandler target) {
        return new FailureForwarder(target);
    }

    @Override
    public void call(Object error) {
        // Goes to showSomethingWentWrong, not handleError; a non-Throwable error throws
        // ClassCastException first.
        target.showSomethingWentWrong((Throwable) error);
    }
}

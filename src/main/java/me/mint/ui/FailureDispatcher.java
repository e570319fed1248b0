package me.mint.ui;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class FailureDispatcher implements Action1 {
    private final ErrorHandler target;

    private FailureDispatcher(ErrorHandler target) {
        this.target = target;
    }

    static Action1 create(ErrorHandler target) {
        return new FailureDispatcher(target);
    }

    @Override
    public void call(Object error) {
        // Goes to showSomethingWentWrong, not handleError; a non-Throwable error throws
        // ClassCastException first.
        target.showSomethingWentWrong((Throwable) error);
    }
}

package me.mint.ui;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class FailureSink implements Action1 {
    private final ErrorHandler target;

    private FailureSink(ErrorHandler target) {
        this.target = target;
    }

    static Action1 create(ErrorHandler target) {
        return new FailureSink(target);
    }

    @Override
    public void call(Object error) {
        // Goes to showSomethingWentWrong, not handleError; a non-Throwable error throws
        // ClassCastException first.
        target.showSomethingWentWrong((Throwable) error);
    }
}

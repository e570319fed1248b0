package me.mint.ui;

import me.mint.ErrorHandler;

import rx.functions.Action1;

final class ErrorPublisher implements Action1 {
    private final ErrorHandler target;

    private ErrorPublisher(ErrorHandler target) {
        this.target = target;
    }

    static Action1 create(ErrorHandler target) {
        return new ErrorPublisher(target);
    }

    @Override
    public void call(Object error) {
        // A non-Throwable error throws ClassCastException here instead of reaching the handler.
        target.handleError((Throwable) error);
    }
}

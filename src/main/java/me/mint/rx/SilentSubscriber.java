package me.mint.rx;

import rx.Subscriber;

/**
 * Ends a chain whose values and errors are both ignored.
 */
public class SilentSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}

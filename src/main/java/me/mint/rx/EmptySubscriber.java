package me.mint.rx;

import rx.Subscriber;
import timber.log.Timber;

/**
 * Ends a chain whose values are not needed; an error is only logged.
 */
public class EmptySubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "EmptySubscriber");
    }

    @Override
    public void onNext(T t) {
    }
}

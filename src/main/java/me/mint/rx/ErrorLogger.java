package me.mint.rx;

import java.io.IOException;

import rx.functions.Action1;
import timber.log.Timber;

/**
 * Logs a failure; as a retry predicate it lets only network (I/O) failures try again.
 */
public class ErrorLogger implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        Timber.e(throwable, "ErrorLogger");
    }

    public boolean isRetryable(Throwable error) {
        return error instanceof IOException;
    }
}

package me.mint.rx;

import rx.functions.Action1;
import timber.log.Timber;

/**
 * The onError of a subscribe call whose failure is only logged.
 */
public class ErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        Timber.e(throwable, "ErrorAction");
    }
}

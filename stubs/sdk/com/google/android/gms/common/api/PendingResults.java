package com.google.android.gms.common.api;

/* Stand-in for Google Play services' PendingResults: results that are ready at once. */

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public final class PendingResults {

    private PendingResults() {
    }

    /**
     * The callback gets the result on the main thread, never inside setResultCallback, so a time
     * limit never runs out.
     */
    public static <R extends Result> PendingResult<R> immediatePendingResult(final R result) {
        return new PendingResult<R>() {
            @Override
            public void setResultCallback(final ResultCallback<? super R> callback) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
            }

            @Override
            public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
                setResultCallback(callback);
            }
        };
    }
}

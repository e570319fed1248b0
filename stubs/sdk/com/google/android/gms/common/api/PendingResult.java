package com.google.android.gms.common.api;

/* Stand-in for Google Play services' PendingResult: a call's outcome, handed to a callback when it is ready. */

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);

    /**
     * Like setResultCallback(callback), with a time limit for the result to become ready.
     */
    public abstract void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit);
}

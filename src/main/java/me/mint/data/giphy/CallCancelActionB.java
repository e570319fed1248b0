/*
 * Wraps an OkHttp call in an RxJava Action0 that cancels it; fetchBytes registers one so that
 * unsubscribing aborts its request.
 */
package me.mint.data.giphy;

import rx.functions.Action0;

final class CallCancelActionB implements Action0 {
    private final okhttp3.Call call;

    private CallCancelActionB(okhttp3.Call call) {
        this.call = call;
    }

    static Action0 of(okhttp3.Call call) {
        return new CallCancelActionB(call);
    }

    @Override
    public void call() {
        call.cancel();
    }
}

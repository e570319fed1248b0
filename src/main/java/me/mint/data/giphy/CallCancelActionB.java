package me.mint.data.giphy;

import rx.functions.Action0;

/**
 * Registered in fetchBytes, so unsubscribing calls b() on that request.
 */
final class CallCancelActionB implements Action0 {
    private final e.e_2 call;

    private CallCancelActionB(e.e_2 call) {
        this.call = call;
    }

    static Action0 of(e.e_2 call) {
        return new CallCancelActionB(call);
    }

    @Override
    public void call() {
        call.b();
    }
}

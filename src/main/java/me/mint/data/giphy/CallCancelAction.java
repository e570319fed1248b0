package me.mint.data.giphy;

import rx.functions.Action0;

/**
 * Registered in fetchGifBytes, so unsubscribing calls b() on that request.
 */
final class CallCancelAction implements Action0 {
    private final e.e_2 call;

    private CallCancelAction(e.e_2 call) {
        this.call = call;
    }

    static Action0 of(e.e_2 call) {
        return new CallCancelAction(call);
    }

    @Override
    public void call() {
        call.b();
    }
}

package me.mint.data.giphy;

import rx.functions.Action0;

/**
 * Registered in loadDrawable, so unsubscribing calls b() on that request.
 */
final class CallCancelActionC implements Action0 {
  private final e.e_2 call;

  private CallCancelActionC(e.e_2 call) {
    this.call = call;
  }

  static Action0 of(e.e_2 call) {
    return new CallCancelActionC(call);
  }

  @Override public void call() {
    call.b();
  }
}

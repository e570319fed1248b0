/*
 * The same cancel-on-run Action0 for an OkHttp call; loadDrawable registers one so that
 * unsubscribing aborts its request.
 */
package me.mint.data.giphy;

import rx.functions.Action0;

final class CallCancelActionC implements Action0 {
  private final okhttp3.Call call;

  private CallCancelActionC(okhttp3.Call call) {
    this.call = call;
  }

  static Action0 of(okhttp3.Call call) {
    return new CallCancelActionC(call);
  }

  @Override public void call() {
    call.cancel();
  }
}

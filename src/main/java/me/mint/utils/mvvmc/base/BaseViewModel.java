package me.mint.utils.mvvmc.base;

import android.os.Bundle;

import me.mint.utils.mvvmc.ViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A ViewModel whose Rx work ends when it is destroyed.
 */
public abstract class BaseViewModel implements ViewModel {
  /**
   * Emits once, in onDestroy. A BehaviorSubject, so a stream bound after onDestroy ends at once.
   */
  private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

  @Override public void onCreate(Bundle savedInstanceState) {
  }

  @Override public void onDestroy() {
    destroyed.onNext(true);
  }

  /**
   * Completes the stream (and unsubscribes from its source) when this view model is destroyed.
   */
  protected <T> Observable.Transformer<T, T> bindToLifecycle() {
    return observable -> observable.takeUntil(destroyed);
  }
}

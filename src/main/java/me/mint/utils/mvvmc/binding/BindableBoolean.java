package me.mint.utils.mvvmc.binding;

import android.databinding.ObservableBoolean;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * A boolean that bindings observe, and that code can observe as an Rx stream. It starts false.
 */
public class BindableBoolean extends ObservableBoolean {

  /**
   * Emits the new value on each change made after subscribing; setting the value it already has
   * emits nothing. Unsubscribing removes the callback.
   */
  public Observable<Boolean> observe() {
    return Observable.create(subscriber -> {
      OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
          subscriber.onNext(get());
        }
      };
      addOnPropertyChangedCallback(callback);
      subscriber.add(Subscriptions.create(() -> removeOnPropertyChangedCallback(callback)));
    });
  }
}

package me.mint;

import rx.Subscriber;

/**
 * Forwards value updates to a {@link Subscriber}.
 *
 * @param <T> value type
 */
final class SubscriberValueListener<T> implements ObservableValue.ValueListener<T> {
  private final Subscriber<? super T> subscriber;

  private SubscriberValueListener(Subscriber<? super T> subscriber) {
    this.subscriber = subscriber;
  }

  static <T> ObservableValue.ValueListener<T> create(Subscriber<? super T> subscriber) {
    return new SubscriberValueListener<T>(subscriber);
  }

  @Override
  public void onValue(T value) {
    // Runs synchronously on the thread that called setValue. No scheduling happens here.
    subscriber.onNext(value);
  }
}

package me.mint;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * {@link Observable} value. Initial, null value. Subscribers get an immediate update and then updates as they occur.
 */
public class ObservableValue<T> {
  /**
   * share() keeps a single upstream subscription, so one listener field serves every subscriber.
   * It is cleared when that subscription ends. startWith then map makes each subscriber first see
   * the current value, and each update is replaced by getValue() at delivery.
   */
  private final Observable<T> observable = Observable.<T>create(subscriber -> {
    listener = SubscriberValueListener.create(subscriber);
    subscriber.add(Subscriptions.create(() -> listener = null));
  }).share().startWith((T) null).map(t -> getValue());

  private T value;
  private ValueListener<T> listener;

  public ObservableValue() {
  }

  public ObservableValue(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }

  /**
   * With no active subscription the value is only stored. The next subscriber reads it through the
   * startWith path.
   */
  public void setValue(final T value) {
    this.value = value;

    if (listener != null) {
      listener.onValue(value);
    }
  }

  public Observable<T> getObservable() {
    return observable;
  }

  /**
   * Listener for when {@link #value} is changed via {@link #setValue(Object)}.
   *
   * @param <T> value type
   */
  public interface ValueListener<T> {
    void onValue(T value);
  }
}

/*
 * RxJava Func1 predicate returning Boolean true when an emitted String equals the stored value;
 * non-String items throw ClassCastException.
 */
package me.mint.ui;

import rx.functions.Func1;

final class ValueEqualsFilter implements Func1 {
  private final String value;

  private ValueEqualsFilter(String value) {
    this.value = value;
  }

  static Func1 create(String value) {
    return new ValueEqualsFilter(value);
  }

  @Override public Object call(Object o) {
    return value.equals((String) o);
  }
}

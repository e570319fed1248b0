/*
 * Returns Boolean true when the argument String equals the captured value. A null argument yields
 * false, and a null captured value throws.
 */
package me.mint.ui;

import rx.functions.Func1;

final class ValueEqualsFilter2 implements Func1 {
  private final String value;

  private ValueEqualsFilter2(String value) {
    this.value = value;
  }

  static Func1 create(String value) {
    return new ValueEqualsFilter2(value);
  }

  @Override public Object call(Object o) {
    return value.equals((String) o);
  }
}

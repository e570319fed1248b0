/*
 * RxJava predicate, built through of(), that returns true only when its argument equals the stored
 * Boolean.
 */
package me.mint.ui;

import rx.functions.Func1;

final class EqualsFilter implements Func1<Object, Boolean> {
  private final Boolean value;
  private EqualsFilter(Boolean value) { this.value = value; }
  static Func1<Object, Boolean> of(Boolean value) { return new EqualsFilter(value); }
  @Override public Boolean call(Object x) { return value.equals(x); }
}

/*
 * Holds one Boolean and, as a Func1, reports whether each incoming Boolean equals it, which lets a
 * stream be filtered to that single value.
 */
package me.mint.data.user;

import rx.functions.Func1;

final class BoolEqualsFilterC implements Func1<Boolean, Boolean> {

  private final Boolean value;

  private BoolEqualsFilterC(Boolean value) {
    this.value = value;
  }

  static Func1<Boolean, Boolean> create(Boolean value) {
    return new BoolEqualsFilterC(value);
  }

  @Override public Boolean call(Boolean v) {
    // A null argument yields false, because Boolean.equals only matches a Boolean of the same
    // value.
    return value.equals(v);
  }
}

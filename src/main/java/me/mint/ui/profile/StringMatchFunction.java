/*
 * Func1 that returns true when the string it is given equals the stored value, using value.equals,
 * so a null argument gives false.
 */
package me.mint.ui.profile;

import rx.functions.Func1;

final class StringMatchFunction implements Func1<String, Boolean> {
  private final String value;

  private StringMatchFunction(String value) {
    this.value = value;
  }

  static Func1<String, Boolean> create(String value) {
    return new StringMatchFunction(value);
  }

  @Override public Boolean call(String t) {
    return value.equals(t);
  }
}

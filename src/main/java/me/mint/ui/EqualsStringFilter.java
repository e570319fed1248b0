/*
 * Adapts a fixed expected string into an RxJava Func1 that answers whether each value it is given
 * equals that string, returning the result as a Boolean.
 */
package me.mint.ui;

import rx.functions.Func1;

final class EqualsStringFilter implements Func1 {
  private final String expectedValue;

  private EqualsStringFilter(String expectedValue) {
    this.expectedValue = expectedValue;
  }

  static Func1 create(String expectedValue) {
    return new EqualsStringFilter(expectedValue);
  }

  /**
   * Example: create("on").call("on") gives true, and call(null) gives false. A non-String value
   * throws ClassCastException at the cast, and a null expectedValue throws NullPointerException
   * here rather than in create.
   */
  @Override public Object call(Object actualValue) {
    return expectedValue.equals((String) actualValue);
  }
}

/*
 * RxJava Func1 yielding a Boolean: whether the input, cast to String, equals the value given to
 * create; null input gives false.
 */
package me.mint.ui;

import rx.functions.Func1;

final class StringEqualsFunc2 implements Func1 {

  private final String expectedValue;

  private StringEqualsFunc2(String expectedValue) {
    this.expectedValue = expectedValue;
  }

  static Func1 create(String expectedValue) {
    return new StringEqualsFunc2(expectedValue);
  }

  @Override public Object call(Object target) {
    return expectedValue.equals(((String) target));
  }
}

/*
 * Builds an RxJava 1 predicate that is true only when the input equals the value given to create;
 * a null input gives false, and the value itself must not be null because call invokes equals on
 * it.
 */
package me.mint.ui;

import rx.functions.Func1;

final class EqualsStringFilter2 implements Func1<String, Boolean> {

  private final String filterValue;

  private EqualsStringFilter2(String filterValue) {
    this.filterValue = filterValue;
  }

  static Func1<String, Boolean> create(String filterValue) {
    return new EqualsStringFilter2(filterValue);
  }

  @Override public Boolean call(String input) {
    return filterValue.equals(input);
  }
}

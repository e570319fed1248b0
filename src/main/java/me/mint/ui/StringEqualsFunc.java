package me.mint.ui;

import rx.functions.Func1;

/**
 * Rx predicate that is true when a string equals the value given to of; a null input yields false,
 * while a null stored value throws NullPointerException on call.
 */
final class StringEqualsFunc implements Func1<String, Boolean> {
    private final String value;

    private StringEqualsFunc(String value) {
        this.value = value;
    }

    static Func1<String, Boolean> of(String value) {
        return new StringEqualsFunc(value);
    }

    @Override
    public Boolean call(String otherValue) {
        return value.equals(otherValue);
    }
}

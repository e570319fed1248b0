package me.mint.ui;

import rx.functions.Func1;

/**
 * Rx predicate using exact, case-sensitive String.equals against the value given to of; null input
 * gives false and a null stored value throws on call.
 */
final class StringMatchFunc implements Func1<String, Boolean> {
    private final String value;

    private StringMatchFunc(String value) {
        this.value = value;
    }

    static Func1<String, Boolean> of(String value) {
        return new StringMatchFunc(value);
    }

    @Override
    public Boolean call(String otherValue) {
        return value.equals(otherValue);
    }
}

package me.mint.ui;

import rx.functions.Func1;

final class ValueMatcher implements Func1 {
    private final String expected;

    private ValueMatcher(String expected) {
        this.expected = expected;
    }

    static Func1 create(String expected) {
        return new ValueMatcher(expected);
    }

    @Override
    public Object call(Object value) {
        // A null value yields false; a non-String value throws ClassCastException.
        return expected.equals((String) value);
    }
}

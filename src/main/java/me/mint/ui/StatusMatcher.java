package me.mint.ui;

import rx.functions.Func1;

final class StatusMatcher implements Func1 {
    private final String expected;

    private StatusMatcher(String expected) {
        this.expected = expected;
    }

    static Func1 create(String expected) {
        return new StatusMatcher(expected);
    }

    @Override
    public Object call(Object value) {
        // A null value yields false; a non-String value throws ClassCastException.
        return expected.equals((String) value);
    }
}

package me.mint.ui;

import rx.functions.Func1;

final class BooleanMatcher implements Func1 {
    private final Boolean expected;

    private BooleanMatcher(Boolean expected) {
        this.expected = expected;
    }

    static Func1 create(Boolean expected) {
        return new BooleanMatcher(expected);
    }

    @Override
    public Object call(Object value) {
        // A null value yields false; a non-Boolean value throws ClassCastException before
        // comparing.
        return expected.equals((Boolean) value);
    }
}

/*
 * Supplies the ObservableValue<Integer> built by provideZeroInteger, which starts at 0, through
 * get() and provide(); it depends on nothing but the module.
 */
package me.mint.data.core;

import me.mint.ObservableValue;

public final class ZeroIntegerFactory implements dagger.internal.Factory {
    private static final boolean $assertionsOff = true;

    private final CoreModule module;

    public ZeroIntegerFactory(CoreModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public Object get() {
        return provide();
    }

    public ObservableValue<Integer> provide() {
        // The module builds a new holder on each call, and a null from it raises
        // NullPointerException instead of reaching the caller.
        ObservableValue<Integer> provided = module.provideZeroInteger();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static dagger.internal.Factory<ObservableValue<Integer>> create(CoreModule module) {
        return new ZeroIntegerFactory(module);
    }
}

/*
 * Dagger factory for GtmModule.provideLongHolder: every get() returns a new ObservableValue<Long>
 * built without a starting value, never a shared one.
 */
package me.mint.data.gtm;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class EmptyLongFactory implements Factory {

    private final GtmModule module;

    public EmptyLongFactory(GtmModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ObservableValue<Long>> create(
            GtmModule module) {
        return new EmptyLongFactory(module);
    }

    @Override
    public Object get() {
        return createEmptyLong();
    }

    public ObservableValue<Long> createEmptyLong() {
        ObservableValue<Long> result = module.provideLongHolder();
        // A null from the module is turned into a NullPointerException here.
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

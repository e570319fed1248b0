/*
 * Dagger factory for GtmModule.provideLong40: every get() returns a new ObservableValue<Long>
 * whose starting value is 40.
 */
package me.mint.data.gtm;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class Long40Factory implements Factory {

    private final GtmModule module;

    public Long40Factory(GtmModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ObservableValue<Long>> create(
            GtmModule module) {
        return new Long40Factory(module);
    }

    @Override
    public Object get() {
        return createLong40();
    }

    public ObservableValue<Long> createLong40() {
        // Separate calls yield separate holders, and a null from the module becomes a
        // NullPointerException.
        ObservableValue<Long> result = module.provideLong40();
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

/*
 * Dagger factory for GtmModule.provideLong100: each get() builds a fresh ObservableValue<Long>
 * starting at 100.
 */
package me.mint.data.gtm;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class Long100Factory implements Factory {

    private final GtmModule module;

    public Long100Factory(GtmModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ObservableValue<Long>> create(
            GtmModule module) {
        return new Long100Factory(module);
    }

    @Override
    public Object get() {
        return createLong100();
    }

    public ObservableValue<Long> createLong100() {
        // Uncached, so two injection sites get separate holders, and a value written to one is not
        // seen through the other.
        ObservableValue<Long> result = module.provideLong100();
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

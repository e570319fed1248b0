/*
 * Dagger factory for GtmModule.provideLong6: each get() produces a fresh ObservableValue<Long>
 * holding 6 at the start.
 */
package me.mint.data.gtm;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class Long6Factory implements Factory {

    private final GtmModule module;

    public Long6Factory(GtmModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ObservableValue<Long>> create(
            GtmModule module) {
        return new Long6Factory(module);
    }

    @Override
    public Object get() {
        return createLong6();
    }
    
     public ObservableValue<Long> createLong6() {
        // Not shared between calls; the null check enforces the module's non-null contract.
        ObservableValue<Long> result = module.provideLong6();
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}

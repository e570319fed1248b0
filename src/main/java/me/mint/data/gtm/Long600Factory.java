/*
 * Dagger factory for GtmModule.provideLong600: each get() yields a new ObservableValue<Long>
 * starting at 600, with no caching between calls.
 */
package me.mint.data.gtm;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class Long600Factory implements Factory {

    private final GtmModule module;

    public Long600Factory(GtmModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ObservableValue<Long>> create(
            GtmModule module) {
        return new Long600Factory(module);
    }

    @Override
    public Object get() {
        return createLong600();
    }
    
     public ObservableValue<Long> createLong600() {
        // A null result is rejected with a NullPointerException instead of being returned.
        ObservableValue<Long> result = module.provideLong600();
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

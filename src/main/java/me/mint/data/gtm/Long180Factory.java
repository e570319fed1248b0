/*
 * Dagger factory that calls GtmModule.provideLong180, not the other @Provides method that also
 * starts at 180, and returns a new holder on each get().
 */
package me.mint.data.gtm;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class Long180Factory implements Factory {

    private final GtmModule module;

    public Long180Factory(GtmModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<ObservableValue<Long>> create(
            GtmModule module) {
        return new Long180Factory(module);
    }

    @Override
    public Object get() {
        return createLong180();
    }
    
     public ObservableValue<Long> createLong180() {
        // Nothing is cached, and a null result fails immediately with a NullPointerException.
        ObservableValue<Long> result = module.provideLong180();
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

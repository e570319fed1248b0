/*
 * Supplies an ObservableValue<Bundle> by delegating each get() to module.provideEmptyBundleHolder;
 * the factory holds only the module and caches no result.
 */
package me.mint.data.core;

import android.os.Bundle;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class ProvideBundleFactory implements Factory<ObservableValue<Bundle>> {

    private final CoreModule module;

    public ProvideBundleFactory(CoreModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ObservableValue<Bundle> get() {
        return provideBundle();
    }

    public static Factory<ObservableValue<Bundle>> create(CoreModule module) {
        return new ProvideBundleFactory(module);
    }

    public ObservableValue<Bundle> provideBundle() {
        ObservableValue<Bundle> result = module.provideEmptyBundleHolder();
        // Null from the module ends the request with a NullPointerException, so when this method
        // returns, the caller has a holder.
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

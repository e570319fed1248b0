/*
 * Supplies an ObservableValue<String> from module.provideBlankStringHolder; create() builds the
 * factory around a CoreModule, and every get() goes straight back to the module.
 */
package me.mint.data.core;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class ProvideStringFactoryI implements Factory<ObservableValue<String>> {

    private final CoreModule module;

    public ProvideStringFactoryI(CoreModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ObservableValue<String> get() {
        return provideStringI();
    }

    public static Factory<ObservableValue<String>> create(CoreModule module) {
        return new ProvideStringFactoryI(module);
    }

    public ObservableValue<String> provideStringI() {
        // Rejects null so callers of get() can use the holder without a null check.
        ObservableValue<String> result = module.provideBlankStringHolder();
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

/*
 * Supplies an ObservableValue<String> by calling module.provideEmptyStringHolder on each get();
 * the factory itself keeps no value.
 */
package me.mint.data.core;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class ProvideStringFactoryA implements Factory<ObservableValue<String>> {

    private final CoreModule module;

    public ProvideStringFactoryA(CoreModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ObservableValue<String> get() {
        return provideStringA();
    }

    public static Factory<ObservableValue<String>> create(CoreModule module) {
        return new ProvideStringFactoryA(module);
    }

    public ObservableValue<String> provideStringA() {
        ObservableValue<String> result = module.provideEmptyStringHolder();
        // Converts a null holder from the module into a NullPointerException so no consumer is
        // injected with null.
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

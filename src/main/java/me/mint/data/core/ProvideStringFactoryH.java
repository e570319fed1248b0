/*
 * Supplies an ObservableValue<String> from module.provideHomeStringHolder, calling the module
 * again for each get() rather than holding a result.
 */
package me.mint.data.core;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class ProvideStringFactoryH implements Factory<ObservableValue<String>> {

    private final CoreModule module;

    public ProvideStringFactoryH(CoreModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ObservableValue<String> get() {
        return provideStringH();
    }

    public static Factory<ObservableValue<String>> create(CoreModule module) {
        return new ProvideStringFactoryH(module);
    }

    public ObservableValue<String> provideStringH() {
        ObservableValue<String> result = module.provideHomeStringHolder();
        // A null holder ends the request with a NullPointerException instead of reaching an
        // injection site.
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

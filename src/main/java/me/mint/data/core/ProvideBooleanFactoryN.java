/*
 * Supplies an ObservableValue<Boolean> by calling module.provideEnabledBooleanHolder anew on each
 * get(), keeping nothing between calls.
 */
package me.mint.data.core;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class ProvideBooleanFactoryN implements Factory<ObservableValue<Boolean>> {

    private final CoreModule module;

    public ProvideBooleanFactoryN(CoreModule module) {
        // Enforced only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public ObservableValue<Boolean> get() {
        return provideBooleanN();
    }

    public static Factory<ObservableValue<Boolean>> create(CoreModule module) {
        return new ProvideBooleanFactoryN(module);
    }

    public ObservableValue<Boolean> provideBooleanN() {
        ObservableValue<Boolean> result = module.provideEnabledBooleanHolder();
        // A null from the module is refused here, so every consumer of this factory can rely on
        // getting a non-null holder.
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

/*
 * Hands out the ObservableValue<Boolean> from module.provideFalseBooleanHolder; get() and create()
 * both lead to that one call, which runs again on every request.
 */
package me.mint.data.core;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class ProvideBooleanFactoryB implements Factory<ObservableValue<Boolean>> {

    private final CoreModule module;

    public ProvideBooleanFactoryB(CoreModule module) {
        // Checked only when assertions are enabled; otherwise a null module is stored and fails
        // with a NullPointerException on the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public ObservableValue<Boolean> get() {
        return provideBooleanB();
    }

    public static Factory<ObservableValue<Boolean>> create(CoreModule module) {
        return new ProvideBooleanFactoryB(module);
    }

    public ObservableValue<Boolean> provideBooleanB() {
        ObservableValue<Boolean> result = module.provideFalseBooleanHolder();
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

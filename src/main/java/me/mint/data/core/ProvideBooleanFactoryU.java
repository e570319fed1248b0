/*
 * Supplies an ObservableValue<Boolean> taken from module.provideDisabledFlagHolder; create()
 * builds the factory and each get() repeats the module call.
 */
package me.mint.data.core;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class ProvideBooleanFactoryU implements Factory<ObservableValue<Boolean>> {

    private final CoreModule module;

    public ProvideBooleanFactoryU(CoreModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ObservableValue<Boolean> get() {
        return provideBooleanU();
    }

    public static Factory<ObservableValue<Boolean>> create(CoreModule module) {
        return new ProvideBooleanFactoryU(module);
    }

    public ObservableValue<Boolean> provideBooleanU() {
        ObservableValue<Boolean> result = module.provideDisabledFlagHolder();
        // Turns a null module result into a NullPointerException at injection time instead of
        // letting null reach a caller.
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

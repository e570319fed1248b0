/*
 * Supplies an ObservableValue<Integer> from module.provideZeroCounter, calling it afresh on every
 * get() with no stored result.
 */
package me.mint.data.core;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class ProvideIntegerFactoryK implements Factory<ObservableValue<Integer>> {

    private final CoreModule module;

    public ProvideIntegerFactoryK(CoreModule module) {
        // Enforced only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public ObservableValue<Integer> get() {
        return provideIntegerK();
    }

    public static Factory<ObservableValue<Integer>> create(CoreModule module) {
        return new ProvideIntegerFactoryK(module);
    }

    public ObservableValue<Integer> provideIntegerK() {
        ObservableValue<Integer> result = module.provideZeroCounter();
        // A null counter holder is rejected with a NullPointerException, so injection never hands
        // null to a consumer.
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

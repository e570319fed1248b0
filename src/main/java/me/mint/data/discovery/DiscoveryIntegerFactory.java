/*
 * Adapts DiscoveryModule.provideDiscoveryCounter to Dagger's Factory interface so the graph can
 * get an ObservableValue<Integer> on demand; nothing is cached, so each get() asks the module
 * again and rejects a null result.
 */
package me.mint.data.discovery;

import dagger.internal.Factory;

import me.mint.ObservableValue;

/**
 * Provides an Integer value from {@link DiscoveryModule}.
 */
public final class DiscoveryIntegerFactory implements Factory<ObservableValue<Integer>> {
    private final DiscoveryModule module;

    public DiscoveryIntegerFactory(DiscoveryModule module) {
        // The assert runs only when Java assertions are enabled; otherwise a null module is stored
        // and fails at the first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<ObservableValue<Integer>> create(DiscoveryModule module) {
        return new DiscoveryIntegerFactory(module);
    }

    @Override
    public ObservableValue<Integer> get() {
        ObservableValue<Integer> provided = module.provideDiscoveryCounter();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}

/*
 * Adapts DiscoveryModule.provideFirstSearchValue to Dagger's Factory interface, giving the graph
 * an ObservableValue<String>. Each get() calls the module again and turns a null result into a
 * NullPointerException.
 */
package me.mint.data.discovery;

import dagger.internal.Factory;

import me.mint.ObservableValue;

/**
 * Provides a String value from {@link DiscoveryModule}.
 */
public final class DiscoveryStringFactory implements Factory<ObservableValue<String>> {
    private final DiscoveryModule module;

    public DiscoveryStringFactory(DiscoveryModule module) {
        // Checked only when Java assertions are enabled; otherwise a null module fails at the
        // first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<ObservableValue<String>> create(DiscoveryModule module) {
        return new DiscoveryStringFactory(module);
    }

    @Override
    public ObservableValue<String> get() {
        ObservableValue<String> provided = module.provideFirstSearchValue();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}

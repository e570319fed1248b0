/*
 * Supplies an ObservableValue<Integer> computed by module.provideInterestsPerRow from a Resources
 * object; only the Resources provider and the module are held, and no Application is involved.
 */
package me.mint.data.core;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.mint.ObservableValue;

public final class ProvideIntegerFactoryResources implements Factory<ObservableValue<Integer>> {

    private final CoreModule module;
    private final Provider<Resources> resources;

    /**
     * A null argument gets past these asserts when assertions are off.
     */
    public ProvideIntegerFactoryResources(CoreModule module, Provider<Resources> resources) {
        assert module != null;
        this.module = module;
        assert resources != null;
        this.resources = resources;
    }

    @Override
    public ObservableValue<Integer> get() {
        return provideIntegerResources();
    }

    public static Factory<ObservableValue<Integer>> create(CoreModule module, Provider<Resources> resources) {
        return new ProvideIntegerFactoryResources(module, resources);
    }

    public ObservableValue<Integer> provideIntegerResources() {
        // Resources are fetched from the provider on every request, so the module receives
        // whatever the provider currently returns.
        ObservableValue<Integer> result = module.provideInterestsPerRow(resources.get());
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

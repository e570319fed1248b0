/*
 * Supplies an ObservableValue<Integer> from module.provideInstagramImageWidth, fed with the
 * current Application and Resources from their providers. The factory stores only those three
 * references; each get() goes through provideIntegerCached and calls the module again, so any
 * reuse of the holder must come from the module or the providers.
 */
package me.mint.data.core;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.mint.ObservableValue;

public final class ProvideIntegerFactoryCached implements Factory<ObservableValue<Integer>> {

    private final CoreModule module;
    private final Provider<Application> application;
    private final Provider<Resources> resources;

    public ProvideIntegerFactoryCached(
            CoreModule module, 
            Provider<Application> application, 
            Provider<Resources> resources) {
        assert module != null;
        this.module = module;
        assert application != null;
        this.application = application;
        assert resources != null;
        this.resources = resources;
    }

    @Override
    public ObservableValue<Integer> get() {
        return provideIntegerCached();
    }

    public static Factory<ObservableValue<Integer>> create(
            CoreModule module, 
            Provider<Application> application, 
            Provider<Resources> resources) {
        return new ProvideIntegerFactoryCached(module, application, resources);
    }

    public ObservableValue<Integer> provideIntegerCached() {
        // The Application provider is queried first and the Resources provider second, by Java's
        // left-to-right argument order.
        ObservableValue<Integer> result = module.provideInstagramImageWidth(application.get(), resources.get());
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

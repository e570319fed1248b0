/*
 * Supplies an ObservableValue<Integer> by passing the Application from its provider into
 * module.provideInstagramViewpagerWidth; create() is a static shortcut for the constructor, and
 * get() delegates to provideIntegerM, which repeats the lookup each time.
 */
package me.mint.data.core;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.mint.ObservableValue;

public final class ProvideIntegerFactoryM implements Factory<ObservableValue<Integer>> {

    private final CoreModule module;
    private final Provider<Application> application;

    public ProvideIntegerFactoryM(CoreModule module, Provider<Application> application) {
        assert module != null;
        this.module = module;
        assert application != null;
        this.application = application;
    }

    @Override
    public ObservableValue<Integer> get() {
        return provideIntegerM();
    }

    public static Factory<ObservableValue<Integer>> create(CoreModule module, Provider<Application> application) {
        return new ProvideIntegerFactoryM(module, application);
    }

    public ObservableValue<Integer> provideIntegerM() {
        // The provider is asked for the Application on each call rather than once at construction,
        // so the module sees whatever the provider returns at that moment.
        ObservableValue<Integer> result = module.provideInstagramViewpagerWidth(application.get());
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

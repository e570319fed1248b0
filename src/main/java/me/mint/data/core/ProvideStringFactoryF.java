/*
 * Supplies an ObservableValue<String> obtained from module.provideConnectivityActionHolder, which
 * receives the Application looked up through the provider. get(), provideStringF and create() form
 * the whole path, and the module call is repeated on each get().
 */
package me.mint.data.core;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.mint.ObservableValue;

public final class ProvideStringFactoryF implements Factory<ObservableValue<String>> {

    private final CoreModule module;
    private final Provider<Application> application;

    public ProvideStringFactoryF(CoreModule module, Provider<Application> application) {
        assert module != null;
        this.module = module;
        assert application != null;
        this.application = application;
    }

    @Override
    public ObservableValue<String> get() {
        return provideStringF();
    }

    public static Factory<ObservableValue<String>> create(CoreModule module, Provider<Application> application) {
        return new ProvideStringFactoryF(module, application);
    }

    public ObservableValue<String> provideStringF() {
        // If the Application provider throws, the module is not called and the exception reaches
        // the caller of get().
        ObservableValue<String> result = module.provideConnectivityActionHolder(application.get());
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

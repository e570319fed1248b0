/*
 * Builds an ErrorHandler by asking the Application provider for the Application and passing it to
 * module.provideMintAppRegistry. This runs on every get(), so any reuse of the handler depends on
 * the module or the provider, not on this factory.
 */
package me.mint.data.core;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.mint.ErrorHandler;

public final class ProvideDatabaseFactory implements Factory<ErrorHandler> {

    private final CoreModule module;
    private final Provider<Application> application;

    public ProvideDatabaseFactory(CoreModule module, Provider<Application> application) {
        assert module != null;
        this.module = module;
        assert application != null;
        this.application = application;
    }

    @Override
    public ErrorHandler get() {
        return provideDatabase();
    }

    public static Factory<ErrorHandler> create(CoreModule module, Provider<Application> application) {
        return new ProvideDatabaseFactory(module, application);
    }

    public ErrorHandler provideDatabase() {
        // application.get() runs before the module call, so a failing Application provider stops
        // the request before the module is touched.
        ErrorHandler result = module.provideMintAppRegistry(application.get());
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

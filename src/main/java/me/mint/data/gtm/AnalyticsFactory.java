/*
 * Dagger factory that builds Analytics through GtmModule.provideAnalytics, taking the Application
 * from its provider on each get(), so every call yields a new Analytics.
 */
package me.mint.data.gtm;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory {

    private final GtmModule module;
    private final Provider<Application> applicationProvider;

    public AnalyticsFactory(GtmModule module, Provider<Application> applicationProvider) {
        // These asserts only run when assertions are enabled; otherwise a null argument fails
        // later, on the first get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static Factory<Analytics> create(
            GtmModule module,
            Provider<Application> applicationProvider) {
        return new AnalyticsFactory(module, applicationProvider);
    }

    @Override
    public Object get() {
        return createAnalytics();
    }

    public Analytics createAnalytics() {
        Analytics result = module.provideAnalytics(this.applicationProvider.get());
        // A null from the module becomes an immediate NullPointerException instead of reaching the
        // injection site.
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

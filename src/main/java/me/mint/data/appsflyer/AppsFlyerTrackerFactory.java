/*
 * Supplies an AppsFlyerTracker by passing the Application to AppsFlyerModule.provideTracker on
 * every get(), so each call builds a new tracker that injects its own fields from the app
 * component.
 */
package me.mint.data.appsflyer;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFlyerTrackerFactory implements Factory<AppsFlyerTracker> {
    private final AppsFlyerModule module;
    private final Provider<Application> applicationProvider;

    public AppsFlyerTrackerFactory(AppsFlyerModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppsFlyerTracker get() {
        // An Application that is not a MintApp makes the module throw ClassCastException here; a
        // null result becomes a NullPointerException below.
        AppsFlyerTracker provided = module.provideTracker(applicationProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AppsFlyerTracker> create(AppsFlyerModule module, Provider<Application> applicationProvider) {
        return new AppsFlyerTrackerFactory(module, applicationProvider);
    }
}

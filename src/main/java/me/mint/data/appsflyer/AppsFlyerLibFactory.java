/*
 * Hands out the AppsFlyerLib by passing the Application to AppsFlyerModule.provideAppsFlyerLib,
 * which ignores it and returns AppsFlyerLib.getInstance(), so every get() yields the library's
 * shared instance.
 */
package me.mint.data.appsflyer;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFlyerLibFactory implements Factory<AppsFlyerLib> {
    private final AppsFlyerModule module;
    private final Provider<Application> applicationProvider;

    public AppsFlyerLibFactory(AppsFlyerModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppsFlyerLib get() {
        // The Application is still fetched from its provider on each call, even though the module
        // method does not use it.
        AppsFlyerLib provided = module.provideAppsFlyerLib(applicationProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AppsFlyerLib> create(AppsFlyerModule module, Provider<Application> applicationProvider) {
        return new AppsFlyerLibFactory(module, applicationProvider);
    }
}

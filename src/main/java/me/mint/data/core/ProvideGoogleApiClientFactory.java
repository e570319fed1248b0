/*
 * Makes the GoogleApiClient available for injection: create() or the constructor binds a
 * CoreModule and an Application provider, and the lookup itself runs in provideGoogleApiClient,
 * which get() forwards to.
 */
package me.mint.data.core;

import android.app.Application;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the GoogleApiClient from module.provideGoogleApiClient. Every get() looks up the Application and
 * calls the module again.
 */
public final class ProvideGoogleApiClientFactory implements Factory<GoogleApiClient> {

    private final CoreModule module;
    private final Provider<Application> application;

    public ProvideGoogleApiClientFactory(CoreModule module, Provider<Application> application) {
        // Both asserts run only with assertions enabled; without them a null module or provider is
        // stored and fails later with a NullPointerException inside provideGoogleApiClient.
        assert module != null;
        this.module = module;
        assert application != null;
        this.application = application;
    }

    @Override
    public GoogleApiClient get() {
        return provideGoogleApiClient();
    }

    public static Factory<GoogleApiClient> create(CoreModule module, Provider<Application> application) {
        return new ProvideGoogleApiClientFactory(module, application);
    }

    public GoogleApiClient provideGoogleApiClient() {
        GoogleApiClient result = module.provideGoogleApiClient(application.get());
        // A null client is never returned; it becomes a NullPointerException here.
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}

/*
 * Creates the OkHttpClient by calling ApiHttpModule.provideHttpClient with the Application and a
 * URL string, each fetched from its provider at the moment get() runs.
 */
package me.mint.data.api;

import android.app.Application;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpClientFactory implements Factory<OkHttpClient> {
    private final ApiHttpModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<String> urlProvider;

    public HttpClientFactory(ApiHttpModule module, Provider<Application> applicationProvider, Provider<String> urlProvider) {
        // The asserts guard against null arguments only when assertions are enabled; with them
        // off, a null provider shows up as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert urlProvider != null;
        this.urlProvider = urlProvider;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient provided = module.provideHttpClient(applicationProvider.get(), urlProvider.get());
        // Rejects a null client from the module with a NullPointerException instead of returning
        // it.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<OkHttpClient> create(ApiHttpModule module, Provider<Application> applicationProvider, Provider<String> urlProvider) {
        return new HttpClientFactory(module, applicationProvider, urlProvider);
    }
}

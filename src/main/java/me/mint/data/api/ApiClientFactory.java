/*
 * Supplies a MintApiRepository by passing the current Application from its provider into
 * ApiModule.provideMintApiRepository, calling the module anew on each get() with no caching of the
 * result.
 */
package me.mint.data.api;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<MintApiRepository> {
    private final ApiModule module;
    private final Provider<Application> applicationProvider;

    public ApiClientFactory(ApiModule module, Provider<Application> applicationProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null module or
        // provider is stored here and fails later, inside get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MintApiRepository get() {
        MintApiRepository provided = module.provideMintApiRepository(applicationProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MintApiRepository> create(ApiModule module, Provider<Application> applicationProvider) {
        return new ApiClientFactory(module, applicationProvider);
    }
}

/*
 * Produces the MintService by asking the Retrofit provider for an adapter and passing it to
 * ApiModule.provideMintService; a null service from the module is rejected with a
 * NullPointerException.
 */
package me.mint.data.api;

import retrofit2.Retrofit;

import me.mint.api.rest.v1.MintService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MintServiceFactory implements Factory<MintService> {
    private final ApiModule module;
    private final Provider<Retrofit> adapterProvider;

    public MintServiceFactory(ApiModule module, Provider<Retrofit> adapterProvider) {
        assert module != null;
        this.module = module;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public MintService get() {
        // A Retrofit instance is requested on every call, so repeated get() calls yield as many
        // services as the Retrofit provider and the module produce.
        MintService provided = module.provideMintService(adapterProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MintService> create(ApiModule module, Provider<Retrofit> adapterProvider) {
        return new MintServiceFactory(module, adapterProvider);
    }
}

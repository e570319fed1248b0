/*
 * Factory for the MintUploadService. Each get() asks the Retrofit provider for an instance, lets
 * UploadApiModule create the service proxy from it, and fails with NullPointerException on a null
 * result. Retrofit in turn depends on the base URL, OkHttp client and ObjectMapper, so one get()
 * may build that whole stack.
 */
package me.mint.data.upload;

import dagger.internal.Factory;

import retrofit2.Retrofit;

import me.mint.upload.api.rest.MintUploadService;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UploadMintUploadServiceFactory implements Factory<MintUploadService> {

    private final UploadApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public UploadMintUploadServiceFactory(UploadApiModule module,
            Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MintUploadService get() {
        // Retrofit is fetched on every call rather than once at construction, so any reuse depends
        // on how the passed provider is scoped.
        MintUploadService provided = module.provideMintUploadService(retrofitProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MintUploadService> create(UploadApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new UploadMintUploadServiceFactory(module, retrofitProvider);
    }
}

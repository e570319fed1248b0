/*
 * Factory for the upload Retrofit. get() resolves the base URL, OkHttp client and ObjectMapper
 * from their providers in that order and passes them to UploadApiModule.provideRetrofit. A null
 * result becomes a NullPointerException. Because the providers are queried on every get(), an
 * unscoped client provider yields a new OkHttpClient, with its own cache setup, for each Retrofit
 * built.
 */
package me.mint.data.upload;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UploadRetrofitFactory implements Factory<Retrofit> {

    private final UploadApiModule module;
    private final Provider<String> baseUrlProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ObjectMapper> objectMapperProvider;

    public UploadRetrofitFactory(UploadApiModule module, Provider<String> baseUrlProvider,
            Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> objectMapperProvider) {
        // These asserts only take effect when the JVM runs with assertions enabled; otherwise a
        // null provider surfaces as an exception in get().
        assert module != null;
        this.module = module;
        assert baseUrlProvider != null;
        this.baseUrlProvider = baseUrlProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert objectMapperProvider != null;
        this.objectMapperProvider = objectMapperProvider;
    }

    @Override
    public Retrofit get() {
        // Arguments are evaluated left to right, so a failure in the base URL provider stops the
        // client and mapper from being built.
        Retrofit provided = module.provideRetrofit(baseUrlProvider.get(), okHttpClientProvider.get(),
                objectMapperProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Retrofit> create(UploadApiModule module, Provider<String> baseUrlProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<ObjectMapper> objectMapperProvider) {
        return new UploadRetrofitFactory(module, baseUrlProvider, okHttpClientProvider,
                objectMapperProvider);
    }
}

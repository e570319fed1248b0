/*
 * Builds a Retrofit instance on each get() call by fetching the base URL string, the OkHttpClient
 * and the Jackson ObjectMapper from their providers and handing all three to
 * ApiModule.provideRetrofit. Every call re-reads the providers, so any reuse of one client or
 * adapter depends on those providers and the module, not on this class.
 */
package me.mint.data.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRestAdapterFactory implements Factory<Retrofit> {
    private final ApiModule module;
    private final Provider<String> urlProvider;
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<ObjectMapper> mapperProvider;

    public ApiRestAdapterFactory(ApiModule module, Provider<String> urlProvider, Provider<OkHttpClient> httpClientProvider, Provider<ObjectMapper> objectMapperProvider) {
        assert module != null;
        this.module = module;
        assert urlProvider != null;
        this.urlProvider = urlProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert objectMapperProvider != null;
        this.mapperProvider = objectMapperProvider;
    }

    @Override
    public Retrofit get() {
        // Java evaluates the arguments left to right, so the URL is fetched first, then the HTTP
        // client, then the mapper.
        Retrofit provided = module.provideRetrofit(urlProvider.get(), httpClientProvider.get(), mapperProvider.get());
        // A null from the module becomes an immediate NullPointerException, so no null Retrofit
        // reaches the classes that inject it.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Retrofit> create(ApiModule module, Provider<String> apiUrlProvider, Provider<OkHttpClient> httpClientProvider, Provider<ObjectMapper> mapperProvider) {
        return new ApiRestAdapterFactory(module, apiUrlProvider, httpClientProvider, mapperProvider);
    }
}

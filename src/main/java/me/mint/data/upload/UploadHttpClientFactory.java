/*
 * Factory for the upload OkHttpClient. get() pulls the Application and base URL from their
 * providers at call time and passes them to UploadApiHttpModule.provideOkHttpClient. It throws
 * NullPointerException if the module returns null. Nothing is cached here, so each get() builds a
 * fresh client with its own interceptor, cache and timeouts.
 */
package me.mint.data.upload;

import android.app.Application;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UploadHttpClientFactory implements Factory<OkHttpClient> {

    private final UploadApiHttpModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<String> baseUrlProvider;

    public UploadHttpClientFactory(UploadApiHttpModule module,
            Provider<Application> applicationProvider, Provider<String> baseUrlProvider) {
        // These asserts check the arguments only when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert baseUrlProvider != null;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public OkHttpClient get() {
        // The providers are queried in argument order, application first, then base URL, on every
        // call.
        OkHttpClient provided = module.provideOkHttpClient(applicationProvider.get(),
                baseUrlProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<OkHttpClient> create(UploadApiHttpModule module,
            Provider<Application> applicationProvider, Provider<String> baseUrlProvider) {
        return new UploadHttpClientFactory(module, applicationProvider, baseUrlProvider);
    }
}

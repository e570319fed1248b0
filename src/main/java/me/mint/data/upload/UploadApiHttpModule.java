/*
 * Builds the OkHttp client and the base URL used by the upload API's Dagger graph. The client
 * starts from the shared builder with a 50 MiB cache and gets the common configuration. It then
 * gets an interceptor that stamps a User-Agent on every request, plus a two-minute read timeout
 * and a one-minute connect timeout.
 */
package me.mint.data.upload;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

import me.mint.data.http.HttpModule;
import me.mint.utils.http.HttpClientConfigurer;

@Module
public class UploadApiHttpModule {
    @Provides
    OkHttpClient provideOkHttpClient(Application application, String baseUrl) {
        // 50 MiB cache
        OkHttpClient.Builder okHttpClientBuilder = HttpModule.provideHttpClientBuilder(
                application, "http", 52428800L);

        // The shared configuration runs before this module's interceptor and timeouts are added,
        // so the timeouts set below replace any it set, and the interceptor lands after any it
        // added.
        HttpClientConfigurer.configure(okHttpClientBuilder);

        // The User-Agent embeds the injected base URL and is computed once per client, not per
        // request.
        final String userAgent = "Sample-Android/" + baseUrl;
        // Rebuilds each request with header(), which replaces any existing User-Agent value, and
        // keeps the original method and body.
        okHttpClientBuilder.interceptors().add(chain -> {
            Request originalRequest = chain.request();

            Request request = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            Response response = chain.proceed(request);
            return response;
        });
        okHttpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
        okHttpClientBuilder.connectTimeout(1, TimeUnit.MINUTES);

        return okHttpClientBuilder.build();
    }

    @Provides
    String provideBaseUrl() {
        // The system property "mint.upload.url" overrides the default endpoint. getProperty with a
        // non-null default never returns null, so the factory's null check cannot fire for this
        // value.
        return System.getProperty("mint.upload.url", "https://upload.sample.example");
    }

}

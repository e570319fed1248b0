/*
 * Provides the OkHttpClient and base URL that ApiModule hands to Retrofit. The client starts from
 * a shared builder, goes through HttpClientConfigurer, and then gets one more interceptor that
 * stamps a User-Agent on each request.
 */
package me.mint.data.api;

import android.app.Application;

import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import me.mint.data.http.HttpModule;
import me.mint.utils.http.HttpClientConfigurer;

@dagger.Module
public class ApiHttpModule {
    @Provides OkHttpClient provideHttpClient(Application application, String versionName) {
        OkHttpClient.Builder builder = HttpModule.provideHttpClientBuilder(application, "http", 50 * 1024 * 1024);
        HttpClientConfigurer.configure(builder);
        String userAgent = "Mint-Android/" + versionName;
        // Added after configure runs, so this interceptor comes last in the list. header replaces
        // any earlier User-Agent with the fixed prefix followed by versionName. Method and body
        // are copied unchanged.
        builder.interceptors().add(chain -> {
            Request request = chain.request();
            request = request.newBuilder()
                    .header("User-Agent", userAgent)
                    .method(request.method(), request.body())
                    .build();
            return chain.proceed(request);
        });
        return builder.build();
    }

    @Provides public String provideBaseUrl() {
        // A mint.api.url system property overrides the built-in default. Retrofit requires the
        // value to end with a slash.
        return System.getProperty("mint.api.url", "https://api.mint.me/");
    }
}

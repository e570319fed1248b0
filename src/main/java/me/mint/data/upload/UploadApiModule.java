/*
 * Wires the upload REST client: a Retrofit instance over the upload OkHttp client and base URL,
 * with RxJava call adapters and Jackson conversion, from which the MintUploadService proxy is
 * created. It also supplies the UploadRepository that calls that service.
 */
package me.mint.data.upload;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import me.mint.MintApp;
import me.mint.upload.api.rest.MintUploadService;

@Module
public class UploadApiModule {
    @Provides
    Retrofit provideRetrofit(String baseUrl, OkHttpClient okHttpClient, ObjectMapper objectMapper) {
        // The call adapter lets service methods return Observables, and the Jackson converter
        // reuses the injected ObjectMapper.
        return new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper)).build();
    }

    @Provides
    UploadRepository provideUploadRepository(Application application) {
        // The cast requires the Application to be a MintApp, otherwise it throws
        // ClassCastException.
        return new UploadRepository((MintApp) application);
    }

    @Provides
    MintUploadService provideMintUploadService(Retrofit retrofit) {
        // Unscoped, so each injection creates a new proxy from the Retrofit it receives.
        return retrofit.create(MintUploadService.class);
    }

}

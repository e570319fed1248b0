/*
 * Builds the Retrofit instance from the base URL, HTTP client and Jackson ObjectMapper, and
 * derives MintService from it. Also creates MintApiRepository, which fills its fields through the
 * app component rather than from parameters here.
 */
package me.mint.data.api;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import me.mint.MintApp;
import me.mint.api.rest.v1.MintService;

@dagger.Module
public class ApiModule {

    @Provides Retrofit provideRetrofit(String baseUrl, OkHttpClient httpClient, ObjectMapper objectMapper) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(objectMapper))
                .build();
    }

    @Provides MintService provideMintService(Retrofit retrofit) {
        return retrofit.create(MintService.class);
    }

    @Provides MintApiRepository provideMintApiRepository(Application application) {
        // The cast requires the Application to be a MintApp; any other type throws
        // ClassCastException.
        return new MintApiRepository(((MintApp) application));
    }
}

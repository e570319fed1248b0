/*
 * Builds the Retrofit-backed FacebookService, whose methods can return RxJava Observables and
 * decode JSON with the injected ObjectMapper.
 */
package me.mint.data.facebook;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

import me.mint.facebook.api.FacebookService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Module
public class FacebookServiceModule {

    @Provides FacebookService provideFacebookService(ObjectMapper mapper) {
        // The base URL can be overridden with the mint.facebook.url system property; Retrofit
        // requires it to end with a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("mint.facebook.url", "https://graph.facebook.com/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build().create(FacebookService.class);
    }
}

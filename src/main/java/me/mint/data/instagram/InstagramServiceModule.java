/*
 * Builds the Instagram REST client with Retrofit, using RxJava call adapters and a Jackson
 * converter driven by the injected ObjectMapper.
 */
package me.mint.data.instagram;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import me.mint.instagram.api.InstagramService;

@Module
public class InstagramServiceModule {
    @Provides
    InstagramService provideInstagramService(ObjectMapper mapper) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("mint.instagram.url", "https://api.instagram.com/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build();

        return retrofit.create(InstagramService.class);
    }
}

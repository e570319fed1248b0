/*
 * Dagger module that builds the Retrofit client for the Spotify web API. It decodes JSON with the
 * injected Jackson mapper and has service methods return Rx Observables.
 */
package me.mint.data.spotify;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Provides;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import me.mint.spotify.api.SpotifyService;

@dagger.Module
public class SpotifyServiceModule {
  @Provides SpotifyService provideSpotifyService(ObjectMapper mapper) {
    // Setting the mint.spotify.url system property redirects every call; otherwise the public API
    // host is used.
    return new Retrofit.Builder().baseUrl(System.getProperty("mint.spotify.url", "https://api.spotify.com/"))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
        .build()
        .create(SpotifyService.class);
  }
}

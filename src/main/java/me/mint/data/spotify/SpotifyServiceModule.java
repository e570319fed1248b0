package me.mint.data.spotify;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Provides;

import g.a.a.i_2;
import g.n;

import me.mint.spotify.api.SpotifyService;

@dagger.Module
public class SpotifyServiceModule {
  @Provides SpotifyService provideSpotifyService(ObjectMapper mapper) {
    // Every call builds a new service bound to the Spotify Web API host, with the injected
    // ObjectMapper passed into the chain.
    return new n.a_2().a("https://api.spotify.com/")
        .a(i_2.a())
        .a(g.b.a.a_2.a(mapper))
        .a()
        .a(SpotifyService.class);
  }
}

package me.mint.spotify.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Web links of an object; spotify is its page on the Spotify web player.
 */
public class SpotifyExternalUrls {
    private final String spotify;

    @JsonCreator
    public SpotifyExternalUrls(@JsonProperty("spotify") String spotify) {
        this.spotify = spotify;
    }

    public String getSpotify() {
        return spotify;
    }
}

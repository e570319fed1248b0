package me.mint.spotify.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Identifiers of a track outside Spotify; isrc is the International Standard Recording Code.
 */
public class SpotifyExternalIds {
    private final String isrc;

    @JsonCreator
    public SpotifyExternalIds(@JsonProperty("isrc") String isrc) {
        this.isrc = isrc;
    }

    public String getIsrc() {
        return isrc;
    }
}

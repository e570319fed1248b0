package me.mint.spotify.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An artist of a track, as far as the app shows it: the name.
 */
public class SpotifyArtist {
    private final String name;

    @JsonCreator
    public SpotifyArtist(@JsonProperty("name") String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

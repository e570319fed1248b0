package me.mint.spotify.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The signed-in Spotify user, as far as the app reads it: the subscription level ("premium",
 * "free" or "open"), which decides how tracks can be played.
 */
public class SpotifyUserPrivate {
    private final String product;

    @JsonCreator
    public SpotifyUserPrivate(@JsonProperty("product") String product) {
        this.product = product;
    }

    public String getProduct() {
        return product;
    }
}

package me.mint.spotify.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The track that was asked for when Spotify relinked it to another one playable in the market.
 */
public class SpotifyTrackLink {
    private final String id;
    private final String uri;

    @JsonCreator
    public SpotifyTrackLink(@JsonProperty("id") String id,
                            @JsonProperty("uri") String uri) {
        this.id = id;
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }
}

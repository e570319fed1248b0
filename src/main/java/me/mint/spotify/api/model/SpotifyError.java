/*
 * Jackson builds this immutable error from the status and message keys through the annotated
 * constructor. A missing status becomes 0 because the field is a primitive int.
 */
package me.mint.spotify.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Spotify's error object: the HTTP status and a short message.
 */
public class SpotifyError {
    private final int status;
    private final String message;

    @JsonCreator
    public SpotifyError(@JsonProperty("status") int status,
                        @JsonProperty("message") String message) {
        this.status = status;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}

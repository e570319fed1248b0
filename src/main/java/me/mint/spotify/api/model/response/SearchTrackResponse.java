/*
 * Wraps a search reply whose track results sit under the JSON key "tracks" as a
 * SpotifyTracksPaging page, exposed through a read-only getter.
 */
package me.mint.spotify.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.spotify.api.model.SpotifyTracksPaging;

public class SearchTrackResponse {
    private final SpotifyTracksPaging tracks;

    @JsonCreator
    public SearchTrackResponse(@JsonProperty("tracks") SpotifyTracksPaging tracks) {
        this.tracks = tracks;
    }

    public SpotifyTracksPaging getTracks() {
        return tracks;
    }
}

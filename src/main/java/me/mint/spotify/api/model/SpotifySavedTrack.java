package me.mint.spotify.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Entry of the user's saved tracks: the track and when it was saved, as the raw ISO 8601 string.
 */
public class SpotifySavedTrack {
    private final String addedAt;
    private final SpotifyTrackFull track;

    @JsonCreator
    public SpotifySavedTrack(@JsonProperty("added_at") String addedAt,
                             @JsonProperty("track") SpotifyTrackFull track) {
        this.addedAt = addedAt;
        this.track = track;
    }

    public String getAddedAt() {
        return addedAt;
    }

    public SpotifyTrackFull getTrack() {
        return track;
    }
}

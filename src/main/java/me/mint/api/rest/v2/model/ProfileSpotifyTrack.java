/*
 * Links a profile to one music track: the track id, the time it was added, and the nested
 * SpotifyTrack details, all set once by Jackson through the annotated constructor.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ProfileSpotifyTrack {
    /**
     * The id appears both here and inside the nested SpotifyTrack as trackId; nothing here checks
     * that the two agree.
     */
    @JsonProperty("spotify_track_id")
    private final String spotifyTrackId;
    @JsonProperty("added_time")
    private final long addedTime;
    @JsonProperty("spotify_track")
    private final SpotifyTrack spotifyTrack;

    @JsonCreator
    public ProfileSpotifyTrack(@JsonProperty("spotify_track_id") String spotifyTrackId,
                               @JsonProperty("added_time") long addedTime,
                               @JsonProperty("spotify_track") SpotifyTrack spotifyTrack) {
        this.spotifyTrackId = spotifyTrackId;
        this.addedTime = addedTime;
        this.spotifyTrack = spotifyTrack;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public SpotifyTrack getSpotifyTrack() {
        return spotifyTrack;
    }

    public String getSpotifyTrackId() {
        return spotifyTrackId;
    }
}

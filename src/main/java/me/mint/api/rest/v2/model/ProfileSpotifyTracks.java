/*
 * Wraps a list of ProfileSpotifyTrack entries under "data", without the paging and summary that
 * ProfileSpotifyTracksPage adds; the list is returned exactly as deserialized.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProfileSpotifyTracks {
    @JsonProperty("data")
    private final List<ProfileSpotifyTrack> spotifyTracks;

    @JsonCreator
    public ProfileSpotifyTracks(@JsonProperty("data") List<ProfileSpotifyTrack> spotifyTracks) {
        this.spotifyTracks = spotifyTracks;
    }

    public List<ProfileSpotifyTrack> getSpotifyTracks() {
        return spotifyTracks;
    }
}

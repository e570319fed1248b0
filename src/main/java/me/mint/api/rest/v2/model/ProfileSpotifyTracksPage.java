/*
 * Represents one page of a profile's tracks: the entries under "data" plus the v1 paging and
 * summary objects returned with them. Jackson fills all three through the annotated constructor
 * and the getters expose them unchanged. It mirrors ProfileInstagramMediaPage field for field,
 * differing only in the item type.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.PagingResponse;
import me.mint.api.rest.v1.model.Summary;

public class ProfileSpotifyTracksPage {
    @JsonProperty("data")
    private final List<ProfileSpotifyTrack> spotifyTracks;
    /**
     * Null when the response has no "paging" key.
     */
    @JsonProperty("paging")
    private final PagingResponse pagingResponse;
    @JsonProperty("summary")
    private final Summary summary;

    @JsonCreator
    public ProfileSpotifyTracksPage(@JsonProperty("data") List<ProfileSpotifyTrack> spotifyTracks,
                                    @JsonProperty("paging") PagingResponse pagingResponse,
                                    @JsonProperty("summary") Summary summary) {
        this.spotifyTracks = spotifyTracks;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public List<ProfileSpotifyTrack> getSpotifyTracks() {
        return spotifyTracks;
    }

    public Summary getSummary() {
        return summary;
    }
}

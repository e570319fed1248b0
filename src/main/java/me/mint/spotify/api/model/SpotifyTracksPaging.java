/*
 * Jackson cannot build the abstract generic base, so this subclass binds each paging key through
 * its annotated constructor. It passes them on in the order the base constructor expects and fixes
 * the item type to SpotifyTrackFull.
 */
package me.mint.spotify.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of full tracks, as found under "tracks" in a search result.
 */
public class SpotifyTracksPaging extends ASpotifyPaging<SpotifyTrackFull> {
    @JsonCreator
    public SpotifyTracksPaging(@JsonProperty("href") String href,
                               @JsonProperty("items") List<SpotifyTrackFull> items,
                               @JsonProperty("limit") int limit,
                               @JsonProperty("next") String next,
                               @JsonProperty("offset") int offset,
                               @JsonProperty("previous") String previous,
                               @JsonProperty("total") int total) {
        // Limit and offset are primitives, so either one reads as 0 when its key is missing.
        super(href, items, limit, next, offset, previous, total);
    }
}

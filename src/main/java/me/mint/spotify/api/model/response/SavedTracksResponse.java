/*
 * Maps one page of saved tracks onto the generic ASpotifyPaging base: the SpotifySavedTrack items
 * plus href, limit, offset, total and the next/previous links.
 */
package me.mint.spotify.api.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.spotify.api.model.ASpotifyPaging;
import me.mint.spotify.api.model.SpotifySavedTrack;

public class SavedTracksResponse extends ASpotifyPaging<SpotifySavedTrack> {
    public SavedTracksResponse(@JsonProperty("href") String href,
                               @JsonProperty("items") List<SpotifySavedTrack> items,
                               @JsonProperty("limit") int limit,
                               @JsonProperty("next") String next,
                               @JsonProperty("offset") int offset,
                               @JsonProperty("previous") String previous,
                               @JsonProperty("total") int total) {
        // Values pass to the base positionally. limit and offset share a type, as do next and
        // previous, so reordering either pair would still compile.
        super(href, items, limit, next, offset, previous, total);
    }
}

/*
 * Deserializes a single-track reply into the shared SpotifyTrackFull shape. Jackson calls the
 * annotated constructor with each JSON property bound by name, and every value is handed straight
 * to the superclass. The class adds no fields or behaviour of its own.
 */
package me.mint.spotify.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.spotify.api.model.SpotifyAlbum;
import me.mint.spotify.api.model.SpotifyArtist;
import me.mint.spotify.api.model.SpotifyExternalIds;
import me.mint.spotify.api.model.SpotifyExternalUrls;
import me.mint.spotify.api.model.SpotifyTrackFull;
import me.mint.spotify.api.model.SpotifyTrackLink;

public class GetTrackResponse extends SpotifyTrackFull {
    /**
     * explicit is a boxed Boolean, so an absent or null value stays null. The int and boolean
     * parameters, such as disc_number or is_playable, cannot hold null.
     */
    @JsonCreator
    public GetTrackResponse(@JsonProperty("artists") List<SpotifyArtist> artists,
                            @JsonProperty("available_markets") List<String> availableMarkets,
                            @JsonProperty("disc_number") int discNumber,
                            @JsonProperty("duration_ms") int durationMs,
                            @JsonProperty("explicit") Boolean explicit,
                            @JsonProperty("external_urls") SpotifyExternalUrls externalUrls,
                            @JsonProperty("href") String href,
                            @JsonProperty("id") String id,
                            @JsonProperty("is_playable") boolean isPlayable,
                            @JsonProperty("linked_from") SpotifyTrackLink linkedFrom,
                            @JsonProperty("name") String name,
                            @JsonProperty("preview_url") String previewUrl,
                            @JsonProperty("track_number") int trackNumber,
                            @JsonProperty("type") String type,
                            @JsonProperty("uri") String uri,
                            @JsonProperty("album") SpotifyAlbum album,
                            @JsonProperty("external_ids") SpotifyExternalIds externalIds,
                            @JsonProperty("popularity") int popularity) {
        // Arguments are positional, so their order must match the SpotifyTrackFull constructor.
        // Swapping two neighbours of the same type, such as href and id, would still compile and
        // mislabel the data.
        super(artists, availableMarkets, discNumber, durationMs, explicit, externalUrls, href, id, isPlayable,
                linkedFrom, name, previewUrl, trackNumber, type, uri, album, externalIds, popularity);
    }
}

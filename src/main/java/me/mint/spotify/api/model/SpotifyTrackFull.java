/*
 * Jackson builds this immutable view of one Spotify track in a single pass through the annotated
 * constructor. Each JSON key maps to one final field, and every getter returns its field as is.
 * Artists, album, external URLs and ids, and the relinked original are model classes built the
 * same way, so they are parsed as part of the same track.
 */
package me.mint.spotify.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Spotify's full track object. is_playable is only sent when a market was asked for, so it reads
 * as false otherwise; explicit is boxed and stays null when absent.
 */
public class SpotifyTrackFull {
    private final List<SpotifyArtist> artists;
    private final List<String> availableMarkets;
    private final int discNumber;
    /**
     * The length in milliseconds. For example, 215000 is 215 s, which is 3 min 35 s.
     */
    private final int durationMs;
    private final Boolean explicit;
    private final SpotifyExternalUrls externalUrls;
    private final String href;
    private final String id;
    private final boolean isPlayable;
    /**
     * Null unless the response carries linked_from, which happens only when the track was
     * relinked.
     */
    private final SpotifyTrackLink linkedFrom;
    private final String name;
    private final String previewUrl;
    private final int trackNumber;
    private final String type;
    private final String uri;
    private final SpotifyAlbum album;
    private final SpotifyExternalIds externalIds;
    private final int popularity;

    /**
     * Primitive parameters (disc_number, duration_ms, is_playable, track_number, popularity)
     * become 0 or false when their key is missing. Reference parameters become null, so callers
     * must check artists, album and the nested id objects before using them.
     */
    @JsonCreator
    public SpotifyTrackFull(
            @JsonProperty("artists") List<SpotifyArtist> artists,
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
        this.artists = artists;
        this.availableMarkets = availableMarkets;
        this.discNumber = discNumber;
        this.durationMs = durationMs;
        this.explicit = explicit;
        this.externalUrls = externalUrls;
        this.href = href;
        this.id = id;
        this.isPlayable = isPlayable;
        this.linkedFrom = linkedFrom;
        this.name = name;
        this.previewUrl = previewUrl;
        this.trackNumber = trackNumber;
        this.type = type;
        this.uri = uri;
        this.album = album;
        this.externalIds = externalIds;
        this.popularity = popularity;
    }

    public SpotifyAlbum getAlbum() {
        return album;
    }

    public List<SpotifyArtist> getArtists() {
        return artists;
    }

    public List<String> getAvailableMarkets() {
        return availableMarkets;
    }

    public int getDiscNumber() {
        return discNumber;
    }

    public int getDurationMs() {
        return durationMs;
    }

    /**
     * Unboxing a null result into a boolean throws NullPointerException, so test for null before
     * treating the track as clean or explicit.
     */
    public Boolean getExplicit() {
        return explicit;
    }

    public SpotifyExternalIds getExternalIds() {
        return externalIds;
    }

    public SpotifyExternalUrls getExternalUrls() {
        return externalUrls;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public SpotifyTrackLink getLinkedFrom() {
        return linkedFrom;
    }

    public String getName() {
        return name;
    }

    /**
     * Popularity is an int read straight from the response. A missing key reads as 0, which cannot
     * be told apart from a real 0.
     */
    public int getPopularity() {
        return popularity;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public boolean isPlayable() {
        return isPlayable;
    }
}

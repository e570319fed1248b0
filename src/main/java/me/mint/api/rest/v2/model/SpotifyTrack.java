/*
 * Holds the metadata of one music track: id, title, album name and image, artist, length, and
 * preview and uri strings. Jackson builds it in one step through the annotated constructor, and
 * ProfileSpotifyTrack nests it under "spotify_track".
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SpotifyTrack {
    @JsonProperty("spotify_track_id")
    private final String trackId;
    @JsonProperty("name")
    private final String name;
    @JsonProperty("album")
    private final String album;
    @JsonProperty("album_image")
    private final String albumImage;
    @JsonProperty("artist")
    private final String artist;
    /**
     * Length in milliseconds as a primitive int, so 210000 means 210 seconds, or 3:30; a missing
     * key gives 0, and the int range caps the value near 24.8 days.
     */
    @JsonProperty("duration_ms")
    private final int durationMs;
    /**
     * Kept as a raw string with no format check; it is null when the JSON omits "preview_url" or
     * sends null.
     */
    @JsonProperty("preview_url")
    private final String previewUrl;
    @JsonProperty("uri")
    private final String uri;

    @JsonCreator
    public SpotifyTrack(@JsonProperty("spotify_track_id") String trackId,
                        @JsonProperty("name") String name,
                        @JsonProperty("album") String album,
                        @JsonProperty("album_image") String albumImage,
                        @JsonProperty("artist") String artist,
                        @JsonProperty("duration_ms") int durationMs,
                        @JsonProperty("preview_url") String previewUrl,
                        @JsonProperty("uri") String uri) {
        this.trackId = trackId;
        this.name = name;
        this.album = album;
        this.albumImage = albumImage;
        this.artist = artist;
        this.durationMs = durationMs;
        this.previewUrl = previewUrl;
        this.uri = uri;
    }

    public String getAlbum() {
        return album;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public String getArtist() {
        return artist;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public String getName() {
        return name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getUri() {
        return uri;
    }
}

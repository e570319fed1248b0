package me.mint.spotify.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The album of a track, as far as the app shows it: its cover images, widest first.
 */
public class SpotifyAlbum {
    private final List<Image> images;

    @JsonCreator
    public SpotifyAlbum(@JsonProperty("images") List<Image> images) {
        this.images = images;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * One size of a cover image.
     */
    public static class Image {
        private final String url;

        @JsonCreator
        public Image(@JsonProperty("url") String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Immutable value built by Jackson from one image entry. ChatStickerImages holds up to four of
 * these, one per size.
 */
package me.mint.api.rest.v5.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One rendition of a sticker. width and height are in pixels and read as 0 when absent.
 */
public class ChatStickerImage {

    /**
     * Not checked on creation, so a missing url stays null.
     */
    @JsonProperty("url")
    private final String url;

    /**
     * A width or height of 0 can mean either an absent value or an explicit zero; after decoding,
     * the two cannot be told apart.
     */
    @JsonProperty("width")
    private final int width;

    @JsonProperty("height")
    private final int height;

    @JsonCreator
    public ChatStickerImage(@JsonProperty("url") String url,
                            @JsonProperty("width") int width,
                            @JsonProperty("height") int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }
}

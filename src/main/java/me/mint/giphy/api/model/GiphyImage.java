/*
 * Immutable value for one rendition of a GIF, read from JSON by Jackson: a GIF url with its pixel
 * size and byte size, plus mp4 and webp urls with their byte sizes.
 */
package me.mint.giphy.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GiphyImage
{
    private final String url;
    private final int width;
    private final int height;
    private final long size;
    private final String mp4;
    private final long mp4Size;
    private final String webp;
    private final long webpSize;

    /**
     * Snake-case keys such as mp4_size map to the camelCase fields. The numeric arguments are
     * primitives, so under Jackson's default settings a missing key yields 0 rather than null,
     * while a missing url, mp4 or webp yields null.
     */
    @JsonCreator
    public GiphyImage(@JsonProperty("url") final String url,
                      @JsonProperty("width") final int width,
                      @JsonProperty("height") final int height,
                      @JsonProperty("size") final long size,
                      @JsonProperty("mp4") final String mp4,
                      @JsonProperty("mp4_size") final long mp4Size,
                      @JsonProperty("webp") final String webp,
                      @JsonProperty("webp_size") final long webpSize) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.size = size;
        this.mp4 = mp4;
        this.mp4Size = mp4Size;
        this.webp = webp;
        this.webpSize = webpSize;
    }

    public int getHeight() {
        return this.height;
    }

    public String getMp4() {
        return this.mp4;
    }

    public long getMp4Size() {
        return this.mp4Size;
    }

    public long getSize() {
        return this.size;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWebp() {
        return this.webp;
    }

    public long getWebpSize() {
        return this.webpSize;
    }

    public int getWidth() {
        return this.width;
    }
}

/*
 * Immutable Jackson-bound description of one image rendition: its pixel width and height plus its
 * source string. width and height are ints, so an absent key reads as 0; a size of 0 can therefore
 * mean missing rather than empty.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FacebookImage {

    private final int width;

    private final int height;

    private final String source;

    @JsonCreator
    public FacebookImage(
            @JsonProperty(value = "width") int width,
            @JsonProperty(value = "height") int height,
            @JsonProperty(value = "source") String source
    ) {
        this.width = width;
        this.height = height;
        this.source = source;
    }

    public int getHeight() {
        return height;
    }

    public String getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

}

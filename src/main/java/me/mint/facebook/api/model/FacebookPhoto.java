package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A photo with all its renditions. images is the list as parsed, so callers may sort it in place.
 */
public class FacebookPhoto {

    private final String id;

    private final List<FacebookImage> images;

    @JsonCreator
    public FacebookPhoto(
            @JsonProperty(value = "id") String id,
            @JsonProperty(value = "images") List<FacebookImage> images
    ) {
        this.id = id;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public List<FacebookImage> getImages() {
        return images;
    }

}

/*
 * Immutable Jackson model for one profile photo: its id, its url and an int order position.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ProfilePhoto {

    @JsonProperty("id")
    private final String photoId;

    @JsonProperty("url")
    private final String url;

    /**
     * This is a primitive int, so a photo without order reads as 0. ProfilePhotos and
     * ProfileWithPhotos keep photos in list order and do not sort them by this field.
     */
    @JsonProperty("order")
    private final int order;

    @JsonCreator
    public ProfilePhoto(@JsonProperty("id") String photoId,
                        @JsonProperty("url") String url,
                        @JsonProperty("order") int order) {
        this.photoId = photoId;
        this.url = url;
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getUrl() {
        return url;
    }

}

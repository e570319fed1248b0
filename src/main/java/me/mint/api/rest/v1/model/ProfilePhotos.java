/*
 * Wraps the photo list found under the JSON key data. The list is stored as given, so a missing
 * key leaves it null.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProfilePhotos {

    @JsonProperty("data")
    private final List<ProfilePhoto> photos;

    @JsonCreator
    public ProfilePhotos(@JsonProperty("data") List<ProfilePhoto> photos) {
        this.photos = photos;
    }

    public List<ProfilePhoto> getPhotos() {
        return photos;
    }

}

/*
 * Single-field Jackson model that reads the JSON key id into photoId and writes it back under the
 * same key.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewPhoto {

    @JsonProperty("id")
    private final String photoId;

    @JsonCreator
    public NewPhoto(@JsonProperty("id") String photoId) {
        this.photoId = photoId;
    }

    public String getPhotoId() {
        return photoId;
    }
}

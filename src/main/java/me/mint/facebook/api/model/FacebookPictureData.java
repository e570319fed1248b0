/*
 * Wrapper for the JSON shape where a picture object sits under a data key; it holds one
 * FacebookPicture, which is null when data is absent.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FacebookPictureData {

    private final FacebookPicture data;

    @JsonCreator
    public FacebookPictureData(
            @JsonProperty(value = "data") FacebookPicture data
    ) {
        this.data = data;
    }

    public FacebookPicture getData() {
        return data;
    }

}

package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The data object inside picture: the URL of the image.
 */
public class FacebookPicture {

    private final String url;

    @JsonCreator
    public FacebookPicture(
            @JsonProperty(value = "url") String url
    ) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}

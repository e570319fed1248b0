/*
 * Wraps the "data" array of profile media items; Jackson builds it in one step and the getter
 * returns that same list, or null when "data" is absent.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProfileInstagramMediaList {
    @JsonProperty("data")
    private final List<ProfileInstagramMedia> instagramMedia;

    @JsonCreator
    public ProfileInstagramMediaList(@JsonProperty("data") List<ProfileInstagramMedia> instagramMedia) {
        this.instagramMedia = instagramMedia;
    }

    public List<ProfileInstagramMedia> getInstagramMedia() {
        return instagramMedia;
    }
}

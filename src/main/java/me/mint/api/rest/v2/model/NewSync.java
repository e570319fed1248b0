/*
 * Holds one optional media sync timestamp, built by Jackson from "instagram_media_time".
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With NON_NULL, serializing new NewSync(null) yields {} instead of a null field, which is why the
 * timestamp is a boxed Long.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NewSync {
    @JsonProperty("instagram_media_time")
    private final Long instagramMediaTime;

    @JsonCreator
    public NewSync(@JsonProperty("instagram_media_time") Long instagramMediaTime) {
        this.instagramMediaTime = instagramMediaTime;
    }

    public Long getInstagramMediaTime() {
        return instagramMediaTime;
    }
}

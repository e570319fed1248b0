/*
 * Jackson model that holds only created_time, as a primitive long, so an absent value reads as 0
 * rather than null.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewLike {

    @JsonProperty("created_time")
    private final long createdTime;

    @JsonCreator
    public NewLike(@JsonProperty("created_time") long createdTime) {
        this.createdTime = createdTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}

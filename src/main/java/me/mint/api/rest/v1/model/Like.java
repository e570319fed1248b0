/*
 * Records one like as a user id plus its creation time, read by Jackson from a JSON object with id
 * and created_time keys.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Like {
    @JsonProperty("id")
    private final String userId;

    /**
     * A missing created_time reads as 0, since the field is a primitive long.
     */
    @JsonProperty("created_time")
    private final long createdTime;

    @JsonCreator
    public Like(@JsonProperty("id") String userId,
                @JsonProperty("created_time") long createdTime) {
        this.userId = userId;
        this.createdTime = createdTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getUserId() {
        return userId;
    }
}

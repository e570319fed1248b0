/*
 * One block record: a user id under the JSON key 'id' and a creation time under 'created_time',
 * both fixed at construction and exposed by getters.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserBlock {

    @JsonProperty("id")
    private final String userId;

    @JsonProperty("created_time")
    private final long createdTime;

    public UserBlock(@JsonProperty("id") String userId, @JsonProperty("created_time") long createdTime) {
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

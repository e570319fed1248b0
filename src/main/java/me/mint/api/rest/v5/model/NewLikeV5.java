package me.mint.api.rest.v5.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to POST /v5/me/favorites. As in v1 NewLike, an absent created_time reads as 0; an absent
 * new_likes_blocked_until_time stays null.
 */
public class NewLikeV5 {

    @JsonProperty("created_time")
    private final long createdTime;

    @JsonProperty("new_likes_blocked_until_time")
    private final Long newLikesBlockedUntilTime;

    @JsonCreator
    public NewLikeV5(@JsonProperty("created_time") long createdTime,
                     @JsonProperty("new_likes_blocked_until_time") Long newLikesBlockedUntilTime) {
        this.createdTime = createdTime;
        this.newLikesBlockedUntilTime = newLikesBlockedUntilTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public Long getNewLikesBlockedUntilTime() {
        return newLikesBlockedUntilTime;
    }
}

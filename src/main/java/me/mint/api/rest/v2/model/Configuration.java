/*
 * Holds two daily limits, one for new chats and one for new likes, read from JSON through the
 * annotated constructor.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Configuration {

    /**
     * Both limits are primitive ints, so a missing key reads as 0 under Jackson's default
     * settings. That cannot be told apart from a real limit of zero.
     */
    @JsonProperty("new_chats_per_day_limit")
    private final int newChatsPerDayLimit;
    @JsonProperty("new_likes_per_day_limit")
    private final int newLikesPerDayLimit;

    @JsonCreator
    public Configuration(@JsonProperty("new_chats_per_day_limit") int newChatsPerDayLimit
            , @JsonProperty("new_likes_per_day_limit") int newLikesPerDayLimit) {
        this.newChatsPerDayLimit = newChatsPerDayLimit;
        this.newLikesPerDayLimit = newLikesPerDayLimit;
    }

    public int getNewChatsPerDayLimit() {
        return newChatsPerDayLimit;
    }

    public int getNewLikesPerDayLimit() {
        return newLikesPerDayLimit;
    }
}

/*
 * Jackson model for one primitive long, last_read_time. Because the value is primitive, a missing
 * key yields 0 rather than null.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewUserChatRead {

    @JsonProperty("last_read_time")
    private final long lastReadTime;

    @JsonCreator
    public NewUserChatRead(@JsonProperty("last_read_time") long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

}

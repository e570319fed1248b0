/*
 * Jackson model for a single server_time value, held as a primitive long so that an absent key
 * reads as 0 rather than null.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ServerTime {

    @JsonProperty("server_time")
    private final long serverTime;

    @JsonCreator
    public ServerTime(@JsonProperty("server_time") long serverTime) {
        this.serverTime = serverTime;
    }

    public long getServerTime() {
        return serverTime;
    }

}

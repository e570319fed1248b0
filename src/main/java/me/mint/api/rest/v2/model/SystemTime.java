/*
 * Immutable Jackson model wrapping one long under key "system_time". A missing key binds as 0 by
 * Jackson's defaults, and this code fixes no unit.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SystemTime {
    @JsonProperty("system_time")
    private final long systemTime;

    @JsonCreator
    public SystemTime(@JsonProperty("system_time") long systemTime) {
        this.systemTime = systemTime;
    }

    public long getSystemTime() {
        return systemTime;
    }
}

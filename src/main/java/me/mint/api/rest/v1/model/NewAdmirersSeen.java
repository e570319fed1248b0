/*
 * Carries a single last_seen_admirers_time value, which Jackson reads or writes as a one-key JSON
 * object. Because the field is a primitive long, it reads as 0 if the key is absent.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewAdmirersSeen {
    @JsonProperty("last_seen_admirers_time")
    private final long lastSeenAdmirersTime;

    @JsonCreator
    public NewAdmirersSeen(@JsonProperty("last_seen_admirers_time") long lastSeenAdmirersTime) {
        this.lastSeenAdmirersTime = lastSeenAdmirersTime;
    }

    public long getLastSeenAdmirersTime() {
        return lastSeenAdmirersTime;
    }
}

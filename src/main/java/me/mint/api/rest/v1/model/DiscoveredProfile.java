/*
 * Pairs a user id with the time that user was discovered, as Jackson reads them from a JSON object
 * with id and discovered_time keys.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DiscoveredProfile {
    @JsonProperty("id")
    private final String userId;

    /**
     * Primitive, so under Jackson's defaults an absent discovered_time reads as 0.
     */
    @JsonProperty("discovered_time")
    private final long discoveredTime;

    @JsonCreator
    public DiscoveredProfile(@JsonProperty("id") String userId,
                             @JsonProperty("discovered_time") long discoveredTime) {
        this.userId = userId;
        this.discoveredTime = discoveredTime;
    }

    public long getDiscoveredTime() {
        return discoveredTime;
    }

    public String getUserId() {
        return userId;
    }
}

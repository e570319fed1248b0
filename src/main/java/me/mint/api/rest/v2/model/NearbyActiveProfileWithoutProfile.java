/*
 * Same entry as NearbyActiveProfile minus the "profile" key: just the user id plus added and
 * expiry times, built by Jackson through the annotated constructor. MeV2 uses this lighter form
 * for its "nearby_active" list.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NearbyActiveProfileWithoutProfile {
    @JsonProperty("id")
    private final String userId;
    @JsonProperty("added_time")
    private final long addedTime;
    /**
     * Absent time keys become 0 under Jackson's defaults.
     */
    @JsonProperty("expires_time")
    private final long expiresTime;

    @JsonCreator
    public NearbyActiveProfileWithoutProfile(@JsonProperty("id") String userId,
                               @JsonProperty("added_time") long addedTime,
                               @JsonProperty("expires_time") long expiresTime) {
        this.userId = userId;
        this.addedTime = addedTime;
        this.expiresTime = expiresTime;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getUserId() {
        return userId;
    }
}

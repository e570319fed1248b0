/*
 * Carries a single count from the "count" key; as a primitive int it becomes 0 when the key is
 * missing, so zero and absent look the same.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NearbyActiveProfilesCount {
    @JsonProperty("count")
    private final int count;

    @JsonCreator
    public NearbyActiveProfilesCount(@JsonProperty("count") int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Wraps the JSON data array of nearby profiles in one object, without paging or summary, and
 * returns the list exactly as it was stored.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class NearbyProfiles {
    @JsonProperty("data")
    private final List<NearbyProfile> nearbyProfiles;

    @JsonCreator
    public NearbyProfiles(@JsonProperty("data") List<NearbyProfile> nearbyProfiles) {
        this.nearbyProfiles = nearbyProfiles;
    }

    public List<NearbyProfile> getNearbyProfiles() {
        return nearbyProfiles;
    }
}

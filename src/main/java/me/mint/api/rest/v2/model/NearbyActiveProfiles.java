/*
 * Wraps a list of full NearbyActiveProfile entries read from the "data" key; the list is stored as
 * received and returned unchanged, so it is null when the key is absent.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class NearbyActiveProfiles {
    @JsonProperty("data")
    private final List<NearbyActiveProfile> nearbyActiveProfiles;

    @JsonCreator
    public NearbyActiveProfiles(@JsonProperty("data") List<NearbyActiveProfile> nearbyActiveProfiles) {
        this.nearbyActiveProfiles = nearbyActiveProfiles;
    }

    public List<NearbyActiveProfile> getNearbyActiveProfiles() {
        return nearbyActiveProfiles;
    }
}

/*
 * Wraps the JSON data array of discovered profiles in a single object, with no paging or summary,
 * and returns the list exactly as it was stored.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DiscoveredProfiles {
    @JsonProperty("data")
    private final List<DiscoveredProfile> discoveredProfiles;

    @JsonCreator
    public DiscoveredProfiles(@JsonProperty("data") List<DiscoveredProfile> discoveredProfiles) {
        this.discoveredProfiles = discoveredProfiles;
    }

    public List<DiscoveredProfile> getDiscoveredProfiles() {
        return discoveredProfiles;
    }
}

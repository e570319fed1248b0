/*
 * Holds a single debug switch read from JSON. The primitive boolean reads as false when the
 * enabled key is absent, under Jackson's default settings.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Debug {

    @JsonProperty("enabled")
    private final boolean enabled;

    @JsonCreator
    public Debug(@JsonProperty("enabled") boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

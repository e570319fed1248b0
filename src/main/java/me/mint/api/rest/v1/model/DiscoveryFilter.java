/*
 * Holds the discovery filter settings: an age range, distance in two forms, the looking_for value
 * and the hide_me flag, bound from JSON by Jackson into final fields. The nested AgeRange class
 * reads the from and to bounds of the age_range object.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DiscoveryFilter {
    @JsonProperty("age_range")
    private final AgeRange ageRange;

    /**
     * Both distance keys are kept side by side. distance is an int that reads as 0 when absent,
     * while distance_new is a string left null when absent.
     */
    @JsonProperty("distance")
    private final int distance;

    @JsonProperty("distance_new")
    private final String distanceNew;

    @JsonProperty("looking_for")
    private final String lookingFor;

    /**
     * Primitive boolean, so a missing hide_me key reads as false.
     */
    @JsonProperty("hide_me")
    private final boolean hideMe;

    @JsonCreator
    public DiscoveryFilter(@JsonProperty("age_range") AgeRange ageRange,
                           @JsonProperty("distance") int distance,
                           @JsonProperty("distance_new") String distanceNew,
                           @JsonProperty("looking_for") String lookingFor,
                           @JsonProperty("hide_me") boolean hideMe) {
        this.ageRange = ageRange;
        this.distance = distance;
        this.distanceNew = distanceNew;
        this.lookingFor = lookingFor;
        this.hideMe = hideMe;
    }

    public AgeRange getAgeRange() {
        return ageRange;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistanceNew() {
        return distanceNew;
    }

    public String getLookingFor() {
        return lookingFor;
    }

    public boolean isHideMe() {
        return hideMe;
    }

    /**
     * Both bounds are stored exactly as parsed, as ints that read as 0 when absent, with no
     * reordering or clamping.
     */
    public static class AgeRange {
        @JsonProperty("from")
        private final int from;
        @JsonProperty("to")
        private final int to;

        @JsonCreator
        public AgeRange(@JsonProperty("from") int from,
                        @JsonProperty("to") int to) {
            this.from = from;
            this.to = to;
        }

        public int getFrom() {
            return from;
        }

        public int getTo() {
            return to;
        }
    }
}

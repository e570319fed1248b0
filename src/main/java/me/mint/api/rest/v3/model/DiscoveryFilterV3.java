/*
 * Holds discovery filter settings read from JSON: an age range in a nested type, a distance and a
 * looking_for string. None of them can change once the object is constructed.
 */
package me.mint.api.rest.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DiscoveryFilterV3 {

    @JsonProperty("age_range")
    private final AgeRange ageRange;

    /**
     * Primitive int, so under Jackson's default settings a missing distance becomes 0.
     */
    @JsonProperty("distance")
    private final int distance;

    @JsonProperty("looking_for")
    private final String lookingFor;


    @JsonCreator
    public DiscoveryFilterV3(
            @JsonProperty("age_range") AgeRange ageRange,
            @JsonProperty("distance") int distance,
            @JsonProperty("looking_for") String lookingFor
    ) {
        this.ageRange = ageRange;
        this.distance = distance;
        this.lookingFor = lookingFor;
    }

    public AgeRange getAgeRange() {
        return ageRange;
    }

    public int getDistance() {
        return distance;
    }

    public String getLookingFor() {
        return lookingFor;
    }


    public static class AgeRange {

        @JsonProperty("from")
        private final int from;

        @JsonProperty("to")
        private final int to;


        /**
         * Both bounds are stored as given, with no check between them. Under Jackson's default
         * settings, the input {"from": 18} alone yields from 18 and to 0.
         */
        @JsonCreator
        public AgeRange(
                @JsonProperty("from") int from,
                @JsonProperty("to") int to
        ) {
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

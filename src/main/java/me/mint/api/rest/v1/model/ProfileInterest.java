/*
 * Immutable Jackson model for one entry of an interests list: its own id, a numeric order and a
 * nested Interest object.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ProfileInterest {

    @JsonProperty("id")
    private final String interestId;

    /**
     * Because order is a primitive long, an entry without it reads as 0. Nothing in this class
     * sorts by it.
     */
    @JsonProperty("order")
    private final long order;

    @JsonProperty("interest")
    private final Interest interest;

    @JsonCreator
    public ProfileInterest(@JsonProperty("id") String interestId,
                           @JsonProperty("order") long order,
                           @JsonProperty("interest") Interest interest) {
        this.interestId = interestId;
        this.order = order;
        this.interest = interest;
    }

    public Interest getInterest() {
        return interest;
    }

    public String getInterestId() {
        return interestId;
    }

    public long getOrder() {
        return order;
    }

}

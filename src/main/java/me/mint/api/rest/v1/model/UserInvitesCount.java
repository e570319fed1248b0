/*
 * Holds two invite counts, accepted and required, read from JSON through the annotated
 * constructor.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserInvitesCount {

    /**
     * Both counts are primitive ints, so with Jackson's default settings a missing or null key
     * reads as 0. That 0 cannot be told apart from a real count of zero.
     */
    @JsonProperty("accepted")
    private final int acceptedInvites;
    @JsonProperty("required")
    private final int requiredInvites;

    @JsonCreator
    public UserInvitesCount(@JsonProperty("accepted") int acceptedInvites,
                            @JsonProperty("required") int requiredInvites) {
        this.acceptedInvites = acceptedInvites;
        this.requiredInvites = requiredInvites;
    }

    public int getAcceptedInvites() {
        return acceptedInvites;
    }

    public int getRequiredInvites() {
        return requiredInvites;
    }
}

/*
 * Wraps the "data" list of ProfileMutualFriend entries as received, so an empty array gives an
 * empty list and a missing key gives null.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProfileMutualFriends {
    @JsonProperty("data")
    private final List<ProfileMutualFriend> mutualFriends;

    @JsonCreator
    public ProfileMutualFriends(@JsonProperty("data") List<ProfileMutualFriend> mutualFriends) {
        this.mutualFriends = mutualFriends;
    }

    public List<ProfileMutualFriend> getMutualFriends() {
        return mutualFriends;
    }
}

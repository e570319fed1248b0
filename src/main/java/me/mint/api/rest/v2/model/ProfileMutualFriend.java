/*
 * Represents one mutual friend as just a first name and an avatar URL, read by Jackson from
 * "first_name" and "avatar_url"; either is null when its key is absent, and the URL's form is not
 * checked.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ProfileMutualFriend {
    @JsonProperty("first_name")
    private final String firstName;
    @JsonProperty("avatar_url")
    private final String avatarUrl;

    @JsonCreator
    public ProfileMutualFriend(@JsonProperty("first_name") String firstName,
                               @JsonProperty("avatar_url") String avatarUrl) {
        this.firstName = firstName;
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getFirstName() {
        return firstName;
    }
}

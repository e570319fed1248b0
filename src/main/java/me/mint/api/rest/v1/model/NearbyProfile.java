/*
 * Pairs a user id with that user's profile and photos, as Jackson reads them from a JSON object
 * with id and profile keys.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NearbyProfile {
    @JsonProperty("id")
    private final String userId;

    /**
     * Bound to the nested profile object; it is left null if that key is absent.
     */
    @JsonProperty("profile")
    private final ProfileWithPhotos profileWithPhotos;

    @JsonCreator
    public NearbyProfile(@JsonProperty("id") String userId,
                         @JsonProperty("profile") ProfileWithPhotos profileWithPhotos) {
        this.userId = userId;
        this.profileWithPhotos = profileWithPhotos;
    }

    public ProfileWithPhotos getProfileWithPhotos() {
        return profileWithPhotos;
    }

    public String getUserId() {
        return userId;
    }
}

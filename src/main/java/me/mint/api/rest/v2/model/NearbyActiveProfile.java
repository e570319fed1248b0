/*
 * Describes one nearby active user as a user id, that user's profile with photos, and the times
 * the entry was added and expires. Jackson fills it through the annotated constructor and the
 * getters return the stored values; NearbyActiveProfiles carries a list of these under its "data"
 * key.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.api.rest.v1.model.ProfileWithPhotos;

public class NearbyActiveProfile {
    @JsonProperty("id")
    private final String userId;
    @JsonProperty("profile")
    private final ProfileWithPhotos profileWithPhotos;
    @JsonProperty("added_time")
    private final long addedTime;
    /**
     * Both times are primitive longs, so an absent key yields 0 rather than null, and nothing here
     * checks that expiresTime is later than addedTime.
     */
    @JsonProperty("expires_time")
    private final long expiresTime;

    @JsonCreator
    public NearbyActiveProfile(@JsonProperty("id") String userId,
                               @JsonProperty("profile") ProfileWithPhotos profileWithPhotos,
                               @JsonProperty("added_time") long addedTime,
                               @JsonProperty("expires_time") long expiresTime) {
        this.userId = userId;
        this.profileWithPhotos = profileWithPhotos;
        this.addedTime = addedTime;
        this.expiresTime = expiresTime;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public ProfileWithPhotos getProfileWithPhotos() {
        return profileWithPhotos;
    }

    public String getUserId() {
        return userId;
    }
}

/*
 * Wraps a list of ProfileWithPhotos read from the JSON key data. The list is stored as given and
 * is null when the key is missing. Each element is built through the full twenty-argument
 * constructor chain.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProfilesWithPhotos {

    @JsonProperty("data")
    private final List<ProfileWithPhotos> profileWithPhotos;

    @JsonCreator
    public ProfilesWithPhotos(@JsonProperty("data") List<ProfileWithPhotos> profileWithPhotos) {
        this.profileWithPhotos = profileWithPhotos;
    }

    public List<ProfileWithPhotos> getProfileWithPhotos() {
        return profileWithPhotos;
    }
}

/*
 * Builds a ProfileWithPhotos from only an id, a first name and an avatar URL, for JSON that
 * carries just those three keys. NON_NULL keeps the many null values out of serialized output.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class LockedAdmirerProfileWithPhotos extends ProfileWithPhotos {

    @JsonCreator
    public LockedAdmirerProfileWithPhotos(
            @JsonProperty("id") String userId,
            @JsonProperty("first_name") String firstName,
            @JsonProperty("avatar_url") String avatarUrl) {
        // Every other argument is null except two empty lists, so those two slots hold empty lists
        // rather than null.
        super(userId, null, null, null, firstName, null,
                Collections.emptyList(),
                Collections.emptyList(),
                null, null, null, null, null, null, null, null,
                null, null, avatarUrl, null);
    }
}

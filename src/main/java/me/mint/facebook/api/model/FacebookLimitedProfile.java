/*
 * Reduced person record used as the element type of FacebookMutualFriends data lists, holding an
 * id, name, first name and picture wrapper. Each field is null when its key is missing, and that
 * depends on the fields parameter sent with the request. The picture is nested twice, so the
 * picture itself is reached through getPicture().getData().
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FacebookLimitedProfile {

    private final String id;

    private final String name;

    private final String firstName;

    private final FacebookPictureData picture;

    @JsonCreator
    public FacebookLimitedProfile(
            @JsonProperty(value = "id") String id,
            @JsonProperty(value = "name") String name,
            @JsonProperty(value = "first_name") String firstName,
            @JsonProperty(value = "picture") FacebookPictureData picture
    ) {
        this.id = id;
        this.name = name;
        this.firstName = firstName;
        this.picture = picture;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public FacebookPictureData getPicture() {
        return picture;
    }

}

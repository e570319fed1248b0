/*
 * Immutable Jackson-bound page record. getPage returns it, FacebookPages lists it, and
 * FacebookEducationExperience reuses it for school, degree and year. createdTime is kept as the
 * raw string from the JSON with no date parsing, and unlike the list wrappers this type has no
 * error field.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FacebookPage {

    private final String id;

    private final String name;

    private final FacebookPictureData picture;

    private final String createdTime;

    @JsonCreator
    public FacebookPage(
            @JsonProperty(value = "id") String id,
            @JsonProperty(value = "name") String name,
            @JsonProperty(value = "picture") FacebookPictureData picture,
            @JsonProperty(value = "created_time") String createdTime
    ) {
        this.id = id;
        this.name = name;
        this.picture = picture;
        this.createdTime = createdTime;
    }

    public String getCreatedTime() {
        return createdTime;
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

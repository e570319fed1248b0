package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Result of getMe. Check getError() first; id and name are null when the JSON lacks them.
 */
public class FacebookUser extends AErrorSupport {

    private final String id;

    private final String name;

    @JsonCreator
    public FacebookUser(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "id") String id,
            @JsonProperty(value = "name") String name
    ) {
        super(error);
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}

/*
 * Holds one friend entry, built by Jackson through the annotated constructor from the id and name
 * keys; either field is null when its key is absent.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Entry of /me/friends.
 */
public class FacebookFriend {

    private final String id;

    private final String name;

    @JsonCreator
    public FacebookFriend(
            @JsonProperty(value = "id") String id,
            @JsonProperty(value = "name") String name
    ) {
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

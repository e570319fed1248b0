/*
 * Single-field Jackson model that maps the JSON key id to userId. When id is absent, userId is
 * left null.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewUser {

    @JsonProperty("id")
    private final String userId;


    @JsonCreator
    public NewUser(@JsonProperty("id") String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

/*
 * Immutable holder that Jackson fills through the annotated constructor, binding the JSON keys
 * "access_token" and "user" to two final fields that are read back through getters. A key missing
 * from the JSON leaves its field null.
 */
package me.mint.instagram.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.instagram.api.model.InstagramUser;

public class AccessTokenResponse {
    private final String accessToken;
    private final InstagramUser user;

    @JsonCreator
    public AccessTokenResponse(
        @JsonProperty("access_token") String accessToken,
        @JsonProperty("user") InstagramUser user) {
        this.accessToken = accessToken;
        this.user = user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public InstagramUser getUser() {
        return user;
    }
}

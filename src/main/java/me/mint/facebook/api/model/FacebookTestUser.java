package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Entry of an app's test-user list: the user, a token to act as that user and a login link.
 */
public class FacebookTestUser {

    private final String id;

    private final String accessToken;

    private final String loginUrl;

    @JsonCreator
    public FacebookTestUser(
            @JsonProperty(value = "id") String id,
            @JsonProperty(value = "access_token") String accessToken,
            @JsonProperty(value = "login_url") String loginUrl
    ) {
        this.id = id;
        this.accessToken = accessToken;
        this.loginUrl = loginUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getId() {
        return id;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

}

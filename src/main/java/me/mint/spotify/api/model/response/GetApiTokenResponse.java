/*
 * Jackson builds this immutable token reply from its four snake_case keys through the annotated
 * constructor, and the getters return the values unchanged.
 */
package me.mint.spotify.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Token from the Spotify accounts service. A refresh-token grant usually returns no
 * refresh_token, which then stays null.
 */
public class GetApiTokenResponse {
    private final String accessToken;
    private final String tokenType;
    /**
     * The access token's lifetime in seconds, as the OAuth 2.0 token response defines it. For
     * example, 3600 is one hour. A missing value becomes 0 because the field is a primitive int.
     */
    private final int expiresIn;
    private final String refreshToken;

    @JsonCreator
    public GetApiTokenResponse(@JsonProperty("access_token") String accessToken,
                               @JsonProperty("token_type") String tokenType,
                               @JsonProperty("expires_in") int expiresIn,
                               @JsonProperty("refresh_token") String refreshToken) {
        // Nothing here checks the values, so a reply without access_token yields an object whose
        // getAccessToken returns null.
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}

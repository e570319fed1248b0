/*
 * Immutable Jackson-bound token details found under data in a debug_token response, wrapped by
 * FacebookTokenData. expiresAt is a long and isValid a primitive boolean, so absent keys read as 0
 * and false, and a missing is_valid looks the same as an invalid token. scopes is kept as the list
 * given.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FacebookToken {

    private final String userId;

    private final long expiresAt;

    private final boolean isValid;

    private final List<String> scopes;

    @JsonCreator
    public FacebookToken(
            @JsonProperty(value = "user_id") String userId,
            @JsonProperty(value = "expires_at") long expiresAt,
            @JsonProperty(value = "is_valid") boolean isValid,
            @JsonProperty(value = "scopes") List<String> scopes
    ) {
        this.userId = userId;
        this.expiresAt = expiresAt;
        this.isValid = isValid;
        this.scopes = scopes;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isValid() {
        return isValid;
    }

}

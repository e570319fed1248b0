/*
 * Immutable holder for a JSON object carrying a user id, an access token, an expiry value and an
 * MQTT client id. Jackson builds it through the annotated constructor, and callers read it through
 * the getters.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewAuth {

    @JsonProperty("user_id")
    private final String userId;

    @JsonProperty("access_token")
    private final String accessToken;

    /**
     * This is a primitive long, so with Jackson's default settings an absent or null expires_at
     * becomes 0 rather than null, and a missing expiry cannot be told apart from a zero one.
     */
    @JsonProperty("expires_at")
    private final long expiresAt;

    @JsonProperty("mqtt_client_id")
    private final String mqttClientId;

    @JsonCreator
    public NewAuth(@JsonProperty("user_id") String userId,
                   @JsonProperty("access_token") String accessToken,
                   @JsonProperty("expires_at") long expiresAt,
                   @JsonProperty("mqtt_client_id") String mqttClientId) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.mqttClientId = mqttClientId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getMqttClientId() {
        return mqttClientId;
    }

    public String getUserId() {
        return userId;
    }

}

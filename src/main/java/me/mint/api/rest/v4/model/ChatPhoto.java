package me.mint.api.rest.v4.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A disappearing chat photo. state is "new", "viewing" or "expired"; once viewed, the photo can be
 * seen for ttl seconds. source tells where the sender took it from.
 */
public class ChatPhoto {

    @JsonProperty("id")
    private final String chatPhotoId;

    @JsonProperty("ttl")
    private final int ttlInSeconds;

    @JsonProperty("state")
    private final String state;

    @JsonProperty("url")
    private final String url;

    @JsonProperty("source")
    private final String source;

    @JsonCreator
    public ChatPhoto(@JsonProperty("id") String chatPhotoId,
                     @JsonProperty("ttl") int ttlInSeconds,
                     @JsonProperty("state") String state,
                     @JsonProperty("url") String url,
                     @JsonProperty("source") String source) {
        this.chatPhotoId = chatPhotoId;
        this.ttlInSeconds = ttlInSeconds;
        this.state = state;
        this.url = url;
        this.source = source;
    }

    public String getChatPhotoId() {
        return chatPhotoId;
    }

    public String getState() {
        return state;
    }

    public int getTtlInSeconds() {
        return ttlInSeconds;
    }

    public String getUrl() {
        return url;
    }
}

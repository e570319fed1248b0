/*
 * Immutable Jackson model pairing a chat message id, read from the key id, with its created_time
 * value.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewChatMessage {

    @JsonProperty("id")
    private final String chatMessageId;

    /**
     * This is a primitive long, so a missing created_time deserializes to 0, not null.
     */
    @JsonProperty("created_time")
    private final long createdTime;

    @JsonCreator
    public NewChatMessage(@JsonProperty("id") String chatMessageId,
                          @JsonProperty("created_time") long createdTime) {
        this.chatMessageId = chatMessageId;
        this.createdTime = createdTime;
    }

    public String getChatMessageId() {
        return chatMessageId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

}

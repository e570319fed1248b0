/*
 * Jackson model that carries last_seen_chats_time as a primitive long. With default settings,
 * callers get 0 when the key is absent or null, never null.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewUserChatsSeen {

    @JsonProperty("last_seen_chats_time")
    private final long lastSeenChatsTime;

    @JsonCreator
    public NewUserChatsSeen(@JsonProperty("last_seen_chats_time") long lastSeenChatsTime) {
        this.lastSeenChatsTime = lastSeenChatsTime;
    }

    public long getLastSeenChatsTime() {
        return lastSeenChatsTime;
    }

}

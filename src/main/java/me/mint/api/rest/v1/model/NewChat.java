/*
 * Immutable Jackson model holding a chat id plus two optional boxed values: a remaining count and
 * a blocked-until time.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL drops null properties when serializing. Because both extra fields are boxed, input such
 * as {"id":"c1"} leaves them null and writes back as just {"id":"c1"}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NewChat {

    @JsonProperty("id")
    private final String chatId;

    /**
     * Integer and Long are used rather than primitives so that an absent value stays null instead
     * of becoming 0. Callers must null-check before unboxing.
     */
    @JsonProperty("remaining_new_chats_count")
    private final Integer remainingNewChatsCount;

    @JsonProperty("new_chats_blocked_until_time")
    private final Long newChatsBlockedUntilTime;

    @JsonCreator
    public NewChat(@JsonProperty("id") String chatId,
                   @JsonProperty("remaining_new_chats_count") Integer remainingNewChatsCount,
                   @JsonProperty("new_chats_blocked_until_time") Long newChatsBlockedUntilTime) {
        this.chatId = chatId;
        this.remainingNewChatsCount = remainingNewChatsCount;
        this.newChatsBlockedUntilTime = newChatsBlockedUntilTime;
    }

    public String getChatId() {
        return chatId;
    }

    public Long getNewChatsBlockedUntilTime() {
        return newChatsBlockedUntilTime;
    }

    public Integer getRemainingNewChatsCount() {
        return remainingNewChatsCount;
    }
}

/*
 * Wraps one page of chat messages from a JSON object with data, paging and summary keys. It uses
 * the same layout as the admirer and favorite pages but holds ChatMessage items.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ChatMessagesPage {
    @JsonProperty("data")
    private final List<ChatMessage> chatMessages;

    @JsonProperty("paging")
    private final PagingResponse pagingResponse;

    @JsonProperty("summary")
    private final Summary summary;

    /**
     * Jackson passes null for any of the three keys missing from the JSON; nothing here
     * substitutes an empty list.
     */
    @JsonCreator
    public ChatMessagesPage(@JsonProperty("data") List<ChatMessage> chatMessages,
                            @JsonProperty("paging") PagingResponse pagingResponse,
                            @JsonProperty("summary") Summary summary) {
        this.chatMessages = chatMessages;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public List<ChatMessage> getChatMessages() {
        return chatMessages;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public Summary getSummary() {
        return summary;
    }
}

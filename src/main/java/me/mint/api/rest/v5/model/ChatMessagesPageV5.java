/*
 * Holds one deserialized page: the messages, the paging block and the summary. Each is stored as
 * received and returned by its getter without copying, and nothing is merged or checked here.
 */
package me.mint.api.rest.v5.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.PagingResponse;
import me.mint.api.rest.v1.model.Summary;

/**
 * One page of v5 chat messages. The list is null when "data" is absent.
 */
public class ChatMessagesPageV5 {

    /**
     * Message order is the order of the JSON array. The getter returns this same list, so a change
     * made through it shows in the page.
     */
    @JsonProperty("data")
    private final List<ChatMessageV5> chatMessages;
    @JsonProperty("paging")
    private final PagingResponse pagingResponse;
    @JsonProperty("summary")
    private final Summary summary;

    @JsonCreator
    public ChatMessagesPageV5(@JsonProperty("data") List<ChatMessageV5> chatMessages
            , @JsonProperty("paging") PagingResponse pagingResponse
            , @JsonProperty("summary") Summary summary) {
        this.chatMessages = chatMessages;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public List<ChatMessageV5> getChatMessages() {
        return chatMessages;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public Summary getSummary() {
        return summary;
    }
}

package me.mint.api.rest.v4.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.PagingResponse;
import me.mint.api.rest.v1.model.Summary;

/**
 * One page of v4 chat messages. The list is null when "data" is absent.
 */
public class ChatMessagesPageV4 {

    @JsonProperty("data")
    private final List<ChatMessageV4> chatMessages;
    @JsonProperty("paging")
    private final PagingResponse pagingResponse;
    @JsonProperty("summary")
    private final Summary summary;

    @JsonCreator
    public ChatMessagesPageV4(@JsonProperty("data") List<ChatMessageV4> chatMessages
            , @JsonProperty("paging") PagingResponse pagingResponse
            , @JsonProperty("summary") Summary summary) {
        this.chatMessages = chatMessages;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public List<ChatMessageV4> getChatMessages() {
        return chatMessages;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public Summary getSummary() {
        return summary;
    }
}

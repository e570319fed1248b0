/*
 * One page of chat messages as JSON: the messages under data, plus paging and summary objects
 * reused from the v1 models. Jackson fills the list with ChatMessageV2 objects before calling the
 * constructor. The list reference is stored and returned as given, so changes a caller makes to it
 * show through this page.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.PagingResponse;
import me.mint.api.rest.v1.model.Summary;

public class ChatMessagesPageV2 {

    /**
     * An empty data array gives an empty list, while a missing key gives null.
     */
    @JsonProperty("data")
    private final List<ChatMessageV2> chatMessages;
    @JsonProperty("paging")
    private final PagingResponse pagingResponse;
    @JsonProperty("summary")
    private final Summary summary;

    @JsonCreator
    public ChatMessagesPageV2(@JsonProperty("data") List<ChatMessageV2> chatMessages
            , @JsonProperty("paging") PagingResponse pagingResponse
            , @JsonProperty("summary") Summary summary) {
        this.chatMessages = chatMessages;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public List<ChatMessageV2> getChatMessages() {
        return chatMessages;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public Summary getSummary() {
        return summary;
    }
}

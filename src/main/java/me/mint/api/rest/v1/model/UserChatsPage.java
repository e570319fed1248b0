/*
 * One page of chats in the same shape as UserBlocksPage: a 'data' array of UserChat records plus
 * 'paging' and 'summary' objects, each set once in the @JsonCreator constructor.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserChatsPage {

    /**
     * Null rather than empty when the 'data' key is absent, so callers should check before
     * iterating.
     */
    @JsonProperty("data")
    private final List<UserChat> userChats;

    @JsonProperty("paging")
    private final PagingResponse pagingResponse;

    @JsonProperty("summary")
    private final Summary summary;

    @JsonCreator
    public UserChatsPage(@JsonProperty("data") List<UserChat> userChats,
                         @JsonProperty("paging") PagingResponse pagingResponse,
                         @JsonProperty("summary") Summary summary) {
        this.userChats = userChats;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public Summary getSummary() {
        return summary;
    }

    public List<UserChat> getUserChats() {
        return userChats;
    }
}

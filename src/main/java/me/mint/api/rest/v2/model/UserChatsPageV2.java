/*
 * Wraps one page of chats from a JSON response: the data key holds the UserChatV2 list, with
 * paging and summary objects beside it. All three are bound through the constructor and exposed
 * read only.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.PagingResponse;
import me.mint.api.rest.v1.model.Summary;

public class UserChatsPageV2 {

    @JsonProperty("data")
    private final List<UserChatV2> userChats;

    @JsonProperty("paging")
    private final PagingResponse pagingResponse;

    @JsonProperty("summary")
    private final Summary summary;


    @JsonCreator
    public UserChatsPageV2(
            @JsonProperty("data") List<UserChatV2> userChats,
            @JsonProperty("paging") PagingResponse pagingResponse,
            @JsonProperty("summary") Summary summary
    ) {
        // The list reference is kept as passed rather than copied, so the getter returns that same
        // list; it is null when the data key is absent.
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

    public List<UserChatV2> getUserChats() {
        return userChats;
    }
}

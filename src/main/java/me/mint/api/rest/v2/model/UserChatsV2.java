/*
 * Wraps a JSON object whose data key holds a list of UserChatV2, without the paging and summary
 * that UserChatsPageV2 carries.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserChatsV2 {

    @JsonProperty("data")
    private final List<UserChatV2> userChats;

    @JsonCreator
    public UserChatsV2(
            @JsonProperty("data") List<UserChatV2> userChats
    ) {
        this.userChats = userChats;
    }

    public List<UserChatV2> getUserChats() {
        return userChats;
    }
}

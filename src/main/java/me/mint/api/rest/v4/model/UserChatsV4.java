/*
 * Wraps a plain list of chats under the data key, with no paging or summary, and returns the list
 * exactly as it was passed in.
 */
package me.mint.api.rest.v4.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserChatsV4 {
  @JsonProperty("data")
  private final List<UserChatV4> userChats;

  @JsonCreator
  public UserChatsV4(@JsonProperty("data") List<UserChatV4> userChats) {
    this.userChats = userChats;
  }

  public List<UserChatV4> getUserChats() {
    return userChats;
  }
}

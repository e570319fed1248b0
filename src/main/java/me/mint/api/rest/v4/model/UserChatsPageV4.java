/*
 * Wraps one page of chats: the chats under data, with the paging and summary objects carried
 * alongside unchanged. Jackson builds it from those three keys, each kept as given, so a missing
 * key leaves its getter returning null.
 */
package me.mint.api.rest.v4.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.PagingResponse;
import me.mint.api.rest.v1.model.Summary;

public class UserChatsPageV4 {
  @JsonProperty("data")
  private final List<UserChatV4> userChats;

  @JsonProperty("paging")
  private final PagingResponse pagingResponse;

  @JsonProperty("summary")
  private final Summary summary;

  @JsonCreator
  public UserChatsPageV4(
      @JsonProperty("data") List<UserChatV4> userChats,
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

  public List<UserChatV4> getUserChats() {
    return userChats;
  }
}

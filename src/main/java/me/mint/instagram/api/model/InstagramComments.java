package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The comments block of a media item: the total count and the comments sent with it, which may be
 * fewer than count.
 */
public class InstagramComments {
  private final int count;
  private final List<InstagramComment> data;

  @JsonCreator
  public InstagramComments(@JsonProperty("count") int count,
                           @JsonProperty("data") List<InstagramComment> data) {
    this.count = count;
    this.data = data;
  }

  public int getCount() {
    return count;
  }

  public List<InstagramComment> getData() {
    return data;
  }
}

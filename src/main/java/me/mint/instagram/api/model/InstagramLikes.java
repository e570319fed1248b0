package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The likes block of a media item: the total count and the users sent with it, which may be fewer
 * than count.
 */
public class InstagramLikes {
  private final int count;
  private final List<InstagramUser> data;

  @JsonCreator
  public InstagramLikes(@JsonProperty("count") int count,
                        @JsonProperty("data") List<InstagramUser> data) {
    this.count = count;
    this.data = data;
  }

  public int getCount() {
    return count;
  }

  public List<InstagramUser> getData() {
    return data;
  }
}

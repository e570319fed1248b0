package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Object that represents an Instagram caption
 */
public class InstagramCaption {
  private final String id;
  private final String text;
  private final String createdTime;
  private final InstagramUser from;

  /**
   * The author is read from the "from" key, and created_time is kept as the raw string with no
   * date parsing.
   */
  @JsonCreator
  public InstagramCaption(@JsonProperty("id") String id,
                          @JsonProperty("text") String text,
                          @JsonProperty("created_time") String createdTime,
                          @JsonProperty("from") InstagramUser from) {
    this.id = id;
    this.text = text;
    this.createdTime = createdTime;
    this.from = from;
  }

  public String getCreatedTime() {
    return createdTime;
  }

  public InstagramUser getFrom() {
    return from;
  }

  public String getId() {
    return id;
  }

  public String getText() {
    return text;
  }
}

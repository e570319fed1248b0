/*
 * Holds one comment on a media item, filled by Jackson from JSON; it reads the same keys as
 * InstagramCaption and keeps created_time as the raw string.
 */
package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class InstagramComment {
  private final String id;
  private final String text;
  private final String createdTime;
  private final InstagramUser from;

  /**
   * The author comes from the "from" key as a nested InstagramUser. No field is checked, so any of
   * them may be null.
   */
  @JsonCreator
  public InstagramComment(@JsonProperty("id") String id,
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

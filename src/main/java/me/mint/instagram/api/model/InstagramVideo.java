package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One resolution of a media video; mirrors InstagramImage.
 */
public class InstagramVideo {
  private final String url;

  @JsonCreator
  public InstagramVideo(@JsonProperty("url") String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }
}

/*
 * Holds one image URL, read by Jackson from the url key; getUrl returns null when that key is
 * missing.
 */
package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One resolution of a media image.
 */
public class InstagramImage {
  private final String url;

  @JsonCreator
  public InstagramImage(@JsonProperty("url") String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }
}

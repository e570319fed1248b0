/*
 * Groups the three sizes of one picture that Jackson decodes from a media item's "images" object:
 * standard, low and thumbnail. Each size is kept as its own InstagramImage, and the getters return
 * those instances unchanged.
 */
package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POJO object that holds standard resolution, low resolution and thumbnail picture sources
 */
public class InstagramImages {
  private final InstagramImage standardResolution;
  private final InstagramImage lowResolution;
  private final InstagramImage thumbnail;

  /**
   * Each snake_case JSON key maps to one size. A size missing from the response leaves its field
   * null, so any getter can return null.
   */
  @JsonCreator
  public InstagramImages(@JsonProperty("standard_resolution") InstagramImage standardResolution,
                         @JsonProperty("low_resolution") InstagramImage lowResolution,
                         @JsonProperty("thumbnail") InstagramImage thumbnail) {
    this.standardResolution = standardResolution;
    this.lowResolution = lowResolution;
    this.thumbnail = thumbnail;
  }

  public InstagramImage getLowResolution() {
    return lowResolution;
  }

  public InstagramImage getStandardResolution() {
    return standardResolution;
  }

  public InstagramImage getThumbnail() {
    return thumbnail;
  }
}

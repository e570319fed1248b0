/*
 * Groups the three video sizes that Jackson decodes from a media item's "videos" object, in the
 * same shape as InstagramImages: standard resolution, low resolution and thumbnail. Each is an
 * InstagramVideo, and the getters return them unchanged.
 */
package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POJO object with data points to the three video types from instagram: standard resolution,
 * low resolution and thumbnail
 */
public class InstagramVideos {
  private final InstagramVideo standardResolution;
  private final InstagramVideo lowResolution;
  private final InstagramVideo thumbnail;

  /**
   * Each snake_case key maps to one size. A size missing from the JSON leaves its field null, so
   * callers should check each getter's result.
   */
  @JsonCreator
  public InstagramVideos(@JsonProperty("standard_resolution") InstagramVideo standardResolution,
                         @JsonProperty("low_resolution") InstagramVideo lowResolution,
                         @JsonProperty("thumbnail") InstagramVideo thumbnail) {
    this.standardResolution = standardResolution;
    this.lowResolution = lowResolution;
    this.thumbnail = thumbnail;
  }

  public InstagramVideo getLowResolution() {
    return lowResolution;
  }

  public InstagramVideo getStandardResolution() {
    return standardResolution;
  }

  public InstagramVideo getThumbnail() {
    return thumbnail;
  }
}

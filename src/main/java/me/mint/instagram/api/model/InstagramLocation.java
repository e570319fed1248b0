/*
 * Jackson builds this immutable place from the id, name, latitude and longitude keys through the
 * annotated constructor, and each getter returns its field unchanged.
 */
package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The place a media item was tagged with. The coordinates read as 0 when absent.
 */
public class InstagramLocation {
  private final String id;
  private final String name;
  private final double latitude;
  private final double longitude;

  /**
   * The id and name parameters are references, so they stay null when their keys are missing.
   */
  @JsonCreator
  public InstagramLocation(@JsonProperty("id") String id,
                           @JsonProperty("name") String name,
                           @JsonProperty("latitude") double latitude,
                           @JsonProperty("longitude") double longitude) {
    this.id = id;
    this.name = name;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public String getId() {
    return id;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getName() {
    return name;
  }
}

/*
 * Wraps the one user object found under the "user" key of a tag entry. Jackson builds it through
 * the annotated constructor, and getUser returns that object unchanged.
 */
package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user tagged in a media item.
 */
public class InstagramUserInPhoto {
  private final InstagramUser user;

  @JsonCreator
  public InstagramUserInPhoto(@JsonProperty("user") InstagramUser user) {
    this.user = user;
  }

  public InstagramUser getUser() {
    return user;
  }
}

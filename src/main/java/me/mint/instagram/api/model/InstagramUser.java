/*
 * Holds a user's profile fields and a nested Counts object, both built by Jackson through
 * annotated constructors. The string fields keep the raw JSON values, and profile_picture and
 * full_name map onto camelCase fields. Counts carries the media, followed_by and follows totals as
 * primitive longs.
 */
package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POJO object that holds the user information in an object
 */
public class InstagramUser {
  private final String id;
  private final String username;
  private final String bio;
  private final String website;
  private final String profilePicture;
  private final String fullName;
  /**
   * Nested object from the "counts" key; it is null when the user JSON omits that key.
   */
  private final Counts counts;

  /**
   * Every field is optional in practice: any key missing from the JSON leaves its field null, and
   * nothing here rejects that.
   */
  @JsonCreator
  public InstagramUser(@JsonProperty("id") String id,
                       @JsonProperty("username") String username,
                       @JsonProperty("bio") String bio,
                       @JsonProperty("website") String website,
                       @JsonProperty("profile_picture") String profilePicture,
                       @JsonProperty("full_name") String fullName,
                       @JsonProperty("counts") Counts counts) {
    this.id = id;
    this.username = username;
    this.bio = bio;
    this.website = website;
    this.profilePicture = profilePicture;
    this.fullName = fullName;
    this.counts = counts;
  }

  public String getBio() {
    return bio;
  }

  public Counts getCounts() {
    return counts;
  }

  public String getFullName() {
    return fullName;
  }

  public String getId() {
    return id;
  }

  public String getProfilePicture() {
    return profilePicture;
  }

  public String getUsername() {
    return username;
  }

  public String getWebsite() {
    return website;
  }

  /**
   * Media and follower counts for a given user
   */
  public static class Counts {
    private final long media;
    private final long followedBy;
    private final long follows;

    /**
     * The counts are primitive longs, so absent keys come through as 0, and a real zero cannot be
     * told apart from a missing value.
     */
    @JsonCreator
    public Counts(@JsonProperty("media") long media,
                  @JsonProperty("followed_by") long followedBy,
                  @JsonProperty("follows") long follows) {
      this.media = media;
      this.followedBy = followedBy;
      this.follows = follows;
    }

    /**
     * Returned from the "followed_by" key, which counts followers, not the accounts this user
     * follows.
     */
    public long getFollowedBy() {
      return followedBy;
    }

    public long getFollows() {
      return follows;
    }

    public long getMedia() {
      return media;
    }
  }
}

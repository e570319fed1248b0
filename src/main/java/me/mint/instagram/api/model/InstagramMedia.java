/*
 * Represents one media item that Jackson decodes through the annotated constructor, which maps
 * each snake_case JSON key onto a final field; the getters only return those fields. Nested parts
 * such as images, videos, caption, comments, likes, location and the owning user stay as their own
 * model objects, while tags and users_in_photo stay as lists. Nothing is validated, so any
 * reference field can be null when its key is absent.
 */
package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * POJO object that represents an instagram media resource
 */
public class InstagramMedia {
  private final String id;
  /**
   * Stored as the same list instance Jackson built, and getTags returns it directly, so a caller
   * who changes the returned list changes this object.
   */
  private final List<String> tags;
  private final String type;
  private final InstagramLocation location;
  private final InstagramComments comments;
  private final String filter;
  /**
   * created_time stays the raw string from the JSON; no date parsing happens here.
   */
  private final String createdTime;
  private final String link;
  private final InstagramLikes likes;
  private final InstagramImages images;
  /**
   * Read from the "videos" key independently of "images"; when that key is absent, this stays
   * null.
   */
  private final InstagramVideos videos;
  /**
   * As with tags, this list is held and returned by reference rather than copied.
   */
  private final List<InstagramUserInPhoto> usersInPhoto;
  private final InstagramCaption caption;
  /**
   * A primitive, so an absent user_has_liked key reads as false rather than null.
   */
  private final boolean userHasLiked;
  private final InstagramUser user;

  /**
   * Parameter names follow the JSON keys; renaming a Java field is safe, but changing an
   * annotation string stops that key from being read.
   */
  @JsonCreator
  public InstagramMedia(@JsonProperty("id") String id,
                        @JsonProperty("tags") List<String> tags,
                        @JsonProperty("type") String type,
                        @JsonProperty("location") InstagramLocation location,
                        @JsonProperty("comments") InstagramComments comments,
                        @JsonProperty("filter") String filter,
                        @JsonProperty("created_time") String createdTime,
                        @JsonProperty("link") String link,
                        @JsonProperty("likes") InstagramLikes likes,
                        @JsonProperty("images") InstagramImages images,
                        @JsonProperty("videos") InstagramVideos videos,
                        @JsonProperty("users_in_photo") List<InstagramUserInPhoto> usersInPhoto,
                        @JsonProperty("caption") InstagramCaption caption,
                        @JsonProperty("user_has_liked") boolean userHasLiked,
                        @JsonProperty("user") InstagramUser user) {
    this.id = id;
    this.tags = tags;
    this.type = type;
    this.location = location;
    this.comments = comments;
    this.filter = filter;
    this.createdTime = createdTime;
    this.link = link;
    this.likes = likes;
    this.images = images;
    this.videos = videos;
    this.usersInPhoto = usersInPhoto;
    this.caption = caption;
    this.userHasLiked = userHasLiked;
    this.user = user;
  }

  public InstagramCaption getCaption() {
    return caption;
  }

  public InstagramComments getComments() {
    return comments;
  }

  public String getCreatedTime() {
    return createdTime;
  }

  public String getFilter() {
    return filter;
  }

  public String getId() {
    return id;
  }

  public InstagramImages getImages() {
    return images;
  }

  public InstagramLikes getLikes() {
    return likes;
  }

  public String getLink() {
    return link;
  }

  public InstagramLocation getLocation() {
    return location;
  }

  public List<String> getTags() {
    return tags;
  }

  public String getType() {
    return type;
  }

  public InstagramUser getUser() {
    return user;
  }

  public List<InstagramUserInPhoto> getUsersInPhoto() {
    return usersInPhoto;
  }

  public InstagramVideos getVideos() {
    return videos;
  }

  public boolean isUserHasLiked() {
    return userHasLiked;
  }
}

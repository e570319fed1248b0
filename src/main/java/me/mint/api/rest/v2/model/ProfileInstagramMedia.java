/*
 * Gives the shared InstagramMedia shape a Jackson creator for profile media: each JSON key is
 * bound to a constructor parameter and forwarded unchanged to the superclass, which holds the
 * values.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ProfileInstagramMedia extends InstagramMedia {
    @JsonCreator
    public ProfileInstagramMedia(@JsonProperty("instagram_media_id") String instagramMediaId,
                                 @JsonProperty("type") String type,
                                 @JsonProperty("link") String link,
                                 @JsonProperty("caption") String caption,
                                 @JsonProperty("images") InstagramImages images,
                                 @JsonProperty("videos") InstagramVideos videos,
                                 @JsonProperty("created_time") long createdTime) {
        // Arguments must stay in the parent constructor's order; swapping link and caption, both
        // Strings, would still compile but store each in the other's field.
        super(instagramMediaId, type, link, caption, images, videos, createdTime);
    }
}

/*
 * Models one Instagram media item in JSON: its id, type, link, caption and creation time, plus two
 * nested objects that each hold low and standard resolution URLs, one for images and one for
 * videos. Jackson builds InstagramImages and InstagramVideos from the images and videos objects
 * first, then passes them into the outer constructor. On output, NON_NULL on the outer class drops
 * null properties, but the nested classes carry no such annotation of their own.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class InstagramMedia {

    /**
     * InstagramVideos and InstagramImages have the same two keys and shape but are separate types,
     * so code written for one cannot take the other without conversion.
     */
    public static class InstagramVideos {

        @JsonProperty("low_resolution")
        private final String lowResolution;
        @JsonProperty("standard_resolution")
        private final String standardResolution;

        @JsonCreator
        public InstagramVideos(@JsonProperty("low_resolution") String lowResolution,
                @JsonProperty("standard_resolution") String standardResolution) {
            this.lowResolution = lowResolution;
            this.standardResolution = standardResolution;
        }

        public String getLowResolution() {
            return lowResolution;
        }

        public String getStandardResolution() {
            return standardResolution;
        }
    }

    public static class InstagramImages {

        @JsonProperty("low_resolution")
        private final String lowResolution;
        @JsonProperty("standard_resolution")
        private final String standardResolution;

        @JsonCreator
        public InstagramImages(@JsonProperty("low_resolution") String lowResolution,
                @JsonProperty("standard_resolution") String standardResolution) {
            this.lowResolution = lowResolution;
            this.standardResolution = standardResolution;
        }

        public String getLowResolution() {
            return lowResolution;
        }

        public String getStandardResolution() {
            return standardResolution;
        }
    }

    /**
     * The JSON key is instagram_media_id while the Java name is mediaId. Both the field and the
     * constructor annotations carry the key, so they must be changed together.
     */
    @JsonProperty("instagram_media_id")
    private final String mediaId;

    @JsonProperty("type")
    private final String type;

    @JsonProperty("link")
    private final String link;

    @JsonProperty("caption")
    private final String caption;

    @JsonProperty("images")
    private final InstagramImages images;

    /**
     * Null when the JSON carries no videos object, so code that reads video URLs must check it
     * first.
     */
    @JsonProperty("videos")
    private final InstagramVideos videos;

    /**
     * Primitive long, so it is always written, and it is 0 when created_time is absent under
     * Jackson's default settings.
     */
    @JsonProperty("created_time")
    private final long createdTime;

    @JsonCreator
    public InstagramMedia(@JsonProperty("instagram_media_id") String mediaId, @JsonProperty("type") String type,
            @JsonProperty("link") String link, @JsonProperty("caption") String caption,
            @JsonProperty("images") InstagramImages images, @JsonProperty("videos") InstagramVideos videos,
            @JsonProperty("created_time") long createdTime) {
        this.mediaId = mediaId;
        this.type = type;
        this.link = link;
        this.caption = caption;
        this.images = images;
        this.videos = videos;
        this.createdTime = createdTime;
    }

    public String getCaption() {
        return caption;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public InstagramImages getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getType() {
        return type;
    }

    public InstagramVideos getVideos() {
        return videos;
    }
}

package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Entry of /me/albums. count is the number of photos and reads as 0 when absent; picture is the
 * album cover, reached through picture.data.
 */
public class FacebookAlbum {

    private final String id;

    private final String name;

    private final int count;

    private final FacebookPictureData picture;

    @JsonCreator
    public FacebookAlbum(
            @JsonProperty(value = "id") String id,
            @JsonProperty(value = "name") String name,
            @JsonProperty(value = "count") int count,
            @JsonProperty(value = "picture") FacebookPictureData picture
    ) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.picture = picture;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public FacebookPictureData getPicture() {
        return picture;
    }

}

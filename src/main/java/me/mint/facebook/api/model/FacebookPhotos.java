/*
 * One page of an album's photos from getAlbumPhotos, holding FacebookPhoto elements. For the next
 * page, pass getPaging().getCursors().getAfter() as after together with the same albumId.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FacebookPhotos extends ACursorSupport {

    private final List<FacebookPhoto> data;

    @JsonCreator
    public FacebookPhotos(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "paging") CursorPaging paging,
            @JsonProperty(value = "summary") Summary summary,
            @JsonProperty(value = "data") List<FacebookPhoto> data
    ) {
        super(error, paging, summary);
        this.data = data;
    }

    public List<FacebookPhoto> getData() {
        return data;
    }

}

/*
 * One page of the caller's albums from getMyAlbums. The creator hands error, paging and summary to
 * ACursorSupport and keeps the data list as given, so the list is null when the JSON has no data
 * key.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FacebookAlbums extends ACursorSupport {

    private final List<FacebookAlbum> data;

    @JsonCreator
    public FacebookAlbums(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "paging") CursorPaging paging,
            @JsonProperty(value = "summary") Summary summary,
            @JsonProperty(value = "data") List<FacebookAlbum> data
    ) {
        super(error, paging, summary);
        this.data = data;
    }

    public List<FacebookAlbum> getData() {
        return data;
    }

}

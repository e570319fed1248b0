/*
 * One page of FacebookPage entries, the type getMyLikes returns. Error, paging and summary go to
 * ACursorSupport, and the data list is kept as given, which is null when the JSON has no data key.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FacebookPages extends ACursorSupport {

    private final List<FacebookPage> data;

    @JsonCreator
    public FacebookPages(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "paging") CursorPaging paging,
            @JsonProperty(value = "summary") Summary summary,
            @JsonProperty(value = "data") List<FacebookPage> data
    ) {
        super(error, paging, summary);
        this.data = data;
    }

    public List<FacebookPage> getData() {
        return data;
    }

}

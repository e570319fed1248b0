/*
 * One page of the caller's friends from getMyFriends. Error, paging and summary go to
 * ACursorSupport, and the list of FacebookFriend elements is kept as given, which is null when the
 * JSON lacks a data key.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FacebookFriends extends ACursorSupport {

    private final List<FacebookFriend> data;

    public FacebookFriends(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "paging") CursorPaging paging,
            @JsonProperty(value = "summary") Summary summary,
            @JsonProperty(value = "data") List<FacebookFriend> data
    ) {
        super(error, paging, summary);
        this.data = data;
    }

    public List<FacebookFriend> getData() {
        return data;
    }

}

/*
 * One page of an app's test users from getTestUsers, holding FacebookTestUser elements, with
 * error, paging and summary from ACursorSupport. The next page comes from passing
 * getPaging().getCursors().getAfter() back with the same appId.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FacebookTestUsers extends ACursorSupport {

    private List<FacebookTestUser> data;

    @JsonCreator
    public FacebookTestUsers(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "paging") CursorPaging paging,
            @JsonProperty(value = "summary") Summary summary,
            @JsonProperty(value = "data") List<FacebookTestUser> data
    ) {
        super(error, paging, summary);
        this.data = data;
    }

    public List<FacebookTestUser> getData() {
        return data;
    }
    
}

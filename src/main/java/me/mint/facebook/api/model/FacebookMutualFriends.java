/*
 * One page of mutual friends, returned directly by getMutualFriends and also nested twice inside
 * FacebookContext, with each element a FacebookLimitedProfile. Passing
 * getPaging().getCursors().getAfter() as after to the next getMutualFriends call fetches more.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FacebookMutualFriends extends ACursorSupport {

    private final List<FacebookLimitedProfile> data;

    @JsonCreator
    public FacebookMutualFriends(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "paging") CursorPaging paging,
            @JsonProperty(value = "summary") Summary summary,
            @JsonProperty(value = "data") List<FacebookLimitedProfile> data
    ) {
        super(error, paging, summary);
        this.data = data;
    }

    public List<FacebookLimitedProfile> getData() {
        return data;
    }

}

/*
 * Permission list for one user, the type getUserIdPermissions returns, with FacebookPermission
 * elements and error, paging and summary from ACursorSupport. getUserIdPermissions takes no after
 * argument, so these cursors can't be passed back through it.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FacebookPermissions extends ACursorSupport {

    private final List<FacebookPermission> data;

    public FacebookPermissions(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "paging") CursorPaging paging,
            @JsonProperty(value = "summary") Summary summary,
            @JsonProperty(value = "data") List<FacebookPermission> data
    ) {
        super(error, paging, summary);
        this.data = data;
    }

    public List<FacebookPermission> getData() {
        return data;
    }

}

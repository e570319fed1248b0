/*
 * Immutable Jackson-bound pair of a permission key and its status string, used as the data element
 * of FacebookPermissions.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FacebookPermission {

    private final String permission;

    private final String status;

    @JsonCreator
    public FacebookPermission(
            @JsonProperty(value = "permission") String permission,
            @JsonProperty(value = "status") String status
    ) {
        this.permission = permission;
        this.status = status;
    }

    /**
     * Returns the value bound from the permission key; the getter is named getName rather than
     * after that key.
     */
    public String getName() {
        return permission;
    }

    public String getStatus() {
        return status;
    }

}

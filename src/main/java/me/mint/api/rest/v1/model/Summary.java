/*
 * Jackson model that holds total_count as a primitive long. A summary without that key reports 0
 * instead of null.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Summary {

    @JsonProperty("total_count")
    private final long totalCount;

    @JsonCreator
    public Summary(@JsonProperty("total_count") long totalCount) {
        this.totalCount = totalCount;
    }

    public long getTotalCount() {
        return totalCount;
    }
}

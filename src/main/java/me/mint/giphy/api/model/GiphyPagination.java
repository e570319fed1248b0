/*
 * Immutable pagination values of a Giphy list response, filled by Jackson from the total_count,
 * count and offset keys; all three are ints, so a key absent from the JSON reads as 0 rather than
 * null.
 */
package me.mint.giphy.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GiphyPagination
{
    private final int totalCount;
    private final int count;
    private final int offset;

    @JsonCreator
    public GiphyPagination(@JsonProperty("total_count") final int totalCount,
                           @JsonProperty("count") final int count,
                           @JsonProperty("offset") final int offset) {
        this.totalCount = totalCount;
        this.count = count;
        this.offset = offset;
    }

    public int getCount() {
        return this.count;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getTotalCount() {
        return this.totalCount;
    }
}

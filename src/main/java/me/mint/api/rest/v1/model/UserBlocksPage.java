/*
 * One page of block records: the 'data' array of UserBlock objects plus the 'paging' and 'summary'
 * objects, each passed once into the @JsonCreator constructor and returned unchanged.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserBlocksPage {

    /**
     * Null rather than empty when the 'data' key is absent, so callers should check before
     * iterating.
     */
    @JsonProperty("data")
    private final List<UserBlock> userBlocks;

    @JsonProperty("paging")
    private final PagingResponse pagingResponse;

    @JsonProperty("summary")
    private final Summary summary;

    @JsonCreator
    public UserBlocksPage(@JsonProperty("data") List<UserBlock> userBlocks,
                          @JsonProperty("paging") PagingResponse pagingResponse,
                          @JsonProperty("summary") Summary summary) {
        this.userBlocks = userBlocks;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public Summary getSummary() {
        return summary;
    }

    public List<UserBlock> getUserBlocks() {
        return userBlocks;
    }
}

/*
 * Immutable paging block of a list response: the cursor strings after, before and since, plus
 * numeric limit and offset values. Jackson binds all of them through the constructor.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL omits only the null strings, because limit and offset are ints and are always written.
 * For example, input {"after":"x"} gives limit 0, offset 0 and before null, and it serializes as
 * {"after":"x","limit":0,"offset":0}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PagingResponse {

    @JsonProperty("after")
    private final String after;

    @JsonProperty("before")
    private final String before;

    @JsonProperty("limit")
    private final int limit;

    @JsonProperty("offset")
    private final int offset;

    @JsonProperty("since")
    private final String since;

    @JsonCreator
    public PagingResponse(@JsonProperty("after") String after,
                          @JsonProperty("before") String before,
                          @JsonProperty("limit") int limit,
                          @JsonProperty("offset") int offset,
                          @JsonProperty("since") String since) {
        this.after = after;
        this.before = before;
        this.limit = limit;
        this.offset = offset;
        this.since = since;
    }

    public String getAfter() {
        return after;
    }

    public String getBefore() {
        return before;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getSince() {
        return since;
    }

}

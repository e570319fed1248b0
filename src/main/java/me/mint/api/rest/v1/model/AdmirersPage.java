/*
 * Holds one page of admirers as Jackson reads it from a JSON object with data, paging and summary
 * keys. The annotated constructor builds it in one step, so every field can stay final.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AdmirersPage {
    @JsonProperty("data")
    private final List<Like> admirers;
    @JsonProperty("paging")
    private final PagingResponse pagingResponse;
    @JsonProperty("summary")
    private final Summary summary;

    /**
     * Stores each argument as given, so getAdmirers returns the same list instance Jackson built.
     * Any of the three keys missing from the JSON leaves its field null.
     */
    @JsonCreator
    public AdmirersPage(@JsonProperty("data") List<Like> admirers,
                        @JsonProperty("paging") PagingResponse pagingResponse,
                        @JsonProperty("summary") Summary summary) {
        this.admirers = admirers;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public List<Like> getAdmirers() {
        return admirers;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public Summary getSummary() {
        return summary;
    }
}

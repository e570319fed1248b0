/*
 * Groups three nested Jackson models from one response: the ProfileInterest entries under data, a
 * PagingResponse under paging, and a Summary under summary.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProfileInterestsPage {

    /**
     * The list is stored as Jackson built it rather than copied, and it is null when data is
     * absent. Callers should therefore handle both a null list and an empty page.
     */
    @JsonProperty("data")
    private final List<ProfileInterest> interests;

    @JsonProperty("paging")
    private final PagingResponse pagingResponse;

    @JsonProperty("summary")
    private final Summary summary;

    @JsonCreator
    public ProfileInterestsPage(@JsonProperty("data") List<ProfileInterest> interests,
                                @JsonProperty("paging") PagingResponse pagingResponse,
                                @JsonProperty("summary") Summary summary) {
        this.interests = interests;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public List<ProfileInterest> getInterests() {
        return interests;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public Summary getSummary() {
        return summary;
    }

}

/*
 * Represents one page of profile media: the items under "data" together with the v1 paging and
 * summary objects from the same response. Jackson fills all three through the annotated
 * constructor and the getters return them unchanged. Unlike ProfileInstagramMediaList, which
 * carries the items only, this type keeps the paging data beside them.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.api.rest.v1.model.PagingResponse;
import me.mint.api.rest.v1.model.Summary;

public class ProfileInstagramMediaPage {
    @JsonProperty("data")
    private final List<ProfileInstagramMedia> instagramMedia;
    /**
     * Null when the response has no "paging" key, so callers must check before reading it.
     */
    @JsonProperty("paging")
    private final PagingResponse pagingResponse;
    @JsonProperty("summary")
    private final Summary summary;

    @JsonCreator
    public ProfileInstagramMediaPage(@JsonProperty("data") List<ProfileInstagramMedia> instagramMedia,
                                     @JsonProperty("paging") PagingResponse pagingResponse,
                                     @JsonProperty("summary") Summary summary) {
        this.instagramMedia = instagramMedia;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public List<ProfileInstagramMedia> getInstagramMedia() {
        return instagramMedia;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public Summary getSummary() {
        return summary;
    }
}

/*
 * Jackson binds a list reply through the annotated constructor. The "pagination", "meta" and
 * "data" keys pass unchanged to the AResponse base constructor, where data is a list of
 * InstagramMedia rather than a single item.
 */
package me.mint.instagram.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.instagram.api.model.InstagramMedia;
import me.mint.instagram.api.model.Meta;
import me.mint.instagram.api.model.Pagination;

public class GetTagMediaResponse extends AResponse<List<InstagramMedia>> {
    @JsonCreator
    public GetTagMediaResponse(@JsonProperty("pagination") Pagination pagination,
        @JsonProperty("meta") Meta meta,
        @JsonProperty("data") List<InstagramMedia> data) {
        super(pagination, meta, data);
    }
}

/*
 * Jackson binds a paged list of InstagramMedia through the annotated constructor. The
 * "pagination", "meta" and "data" keys pass directly to the AResponse base constructor, the same
 * shape the tag media reply uses.
 */
package me.mint.instagram.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.instagram.api.model.InstagramMedia;
import me.mint.instagram.api.model.Meta;
import me.mint.instagram.api.model.Pagination;

public class GetUserMediaResponse extends AResponse<List<InstagramMedia>> {
    @JsonCreator
    public GetUserMediaResponse(@JsonProperty("pagination") Pagination pagination,
        @JsonProperty("meta") Meta meta,
        @JsonProperty("data") List<InstagramMedia> data) {
        super(pagination, meta, data);
    }
}

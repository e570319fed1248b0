/*
 * Jackson binds a paged list of InstagramUser entries through the annotated constructor. The
 * "pagination", "meta" and "data" keys are handed as they are to the AResponse base constructor,
 * which holds them.
 */
package me.mint.instagram.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.instagram.api.model.InstagramUser;
import me.mint.instagram.api.model.Meta;
import me.mint.instagram.api.model.Pagination;

public class GetUserFollowedByResponse extends AResponse<List<InstagramUser>> {
    @JsonCreator
    public GetUserFollowedByResponse(@JsonProperty("pagination") Pagination pagination,
        @JsonProperty("meta") Meta meta,
        @JsonProperty("data") List<InstagramUser> data) {
        super(pagination, meta, data);
    }
}

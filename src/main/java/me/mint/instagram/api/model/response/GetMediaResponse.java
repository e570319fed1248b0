/*
 * Jackson binds a single-item reply here. "meta" and one "data" object go to the AResponse base
 * constructor, and null is passed for pagination because this constructor takes none.
 */
package me.mint.instagram.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.instagram.api.model.InstagramMedia;
import me.mint.instagram.api.model.Meta;

public class GetMediaResponse extends AResponse<InstagramMedia> {
    @JsonCreator
    public GetMediaResponse(@JsonProperty("meta") Meta meta, @JsonProperty("data") InstagramMedia data) {
        super(null, meta, data);
    }
}

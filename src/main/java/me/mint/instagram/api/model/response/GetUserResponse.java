/*
 * Jackson binds a single InstagramUser reply from "meta" and "data". The AResponse base
 * constructor receives null for pagination, because this constructor accepts none.
 */
package me.mint.instagram.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.instagram.api.model.InstagramUser;
import me.mint.instagram.api.model.Meta;

public class GetUserResponse extends AResponse<InstagramUser> {
    @JsonCreator
    public GetUserResponse(@JsonProperty("meta") Meta meta, @JsonProperty("data") InstagramUser data) {
        super(null, meta, data);
    }
}

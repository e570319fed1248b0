/*
 * Immutable wrapper that Jackson builds through the annotated constructor from the JSON key
 * "meta". The parsed Meta object is exposed through a single getter.
 */
package me.mint.instagram.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.instagram.api.model.Meta;

public class ErrorResponse {
    private final Meta meta;

    @JsonCreator
    public ErrorResponse(@JsonProperty("meta") Meta meta) {
        this.meta = meta;
    }

    public Meta getMeta() {
        return meta;
    }
}

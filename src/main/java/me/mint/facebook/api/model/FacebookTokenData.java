/*
 * Response of getDebugToken: the token details under data plus an error from AErrorSupport. data
 * is null when the JSON has no data key, so callers check it or getError first.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FacebookTokenData extends AErrorSupport {

    private final FacebookToken data;

    @JsonCreator
    public FacebookTokenData(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "data") FacebookToken data
    ) {
        super(error);
        this.data = data;
    }

    public FacebookToken getData() {
        return data;
    }

}

/*
 * Response of getObject: the node id plus its optional context block, with the error from
 * AErrorSupport. context stays null unless the response includes a context key, so mutual friend
 * lookups check it before going deeper.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FacebookObject extends AErrorSupport {

    private final String id;

    private final FacebookContext context;

    @JsonCreator
    public FacebookObject(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "id") String id,
            @JsonProperty(value = "context") FacebookContext context
    ) {
        super(error);
        this.id = id;
        this.context = context;
    }

    public FacebookContext getContext() {
        return context;
    }

    public String getId() {
        return id;
    }

}

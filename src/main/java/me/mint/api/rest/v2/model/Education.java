/*
 * One education entry, made of an fb_id, a name and a public flag, that is read from and written
 * to JSON with null values left out on output.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Education {

    @JsonProperty("fb_id")
    private final String fbId;

    @JsonProperty("name")
    private final String name;

    /**
     * Boxed Boolean, so an absent flag stays null and is distinct from false. Unboxing it without
     * a check throws NullPointerException.
     */
    @JsonProperty("is_public")
    private final Boolean isPublic;

    @JsonCreator
    public Education(@JsonProperty("fb_id") String fbId, @JsonProperty("name") String name
            , @JsonProperty("is_public") Boolean isPublic) {
        this.fbId = fbId;
        this.name = name;
        this.isPublic = isPublic;
    }

    public String getFbId() {
        return fbId;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public String getName() {
        return name;
    }
}

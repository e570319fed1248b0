/*
 * Holds one work entry, read from JSON through the annotated constructor and written back without
 * any field that is null.
 */
package me.mint.api.rest.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL applies when the object is serialized: a Work whose position is null, for example,
 * produces JSON with no position key at all rather than position: null.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Work {

    @JsonProperty("fb_id")
    private final String fbId;

    @JsonProperty("employer")
    private final String employer;

    @JsonProperty("position")
    private final String position;

    @JsonProperty("display_format")
    private final String displayFormat;

    /**
     * Boxed Boolean so it can be absent; getIsPublic may then return null, and NON_NULL leaves the
     * key out of the output.
     */
    @JsonProperty("is_public")
    private final Boolean isPublic;

    @JsonCreator
    public Work(
            @JsonProperty("fb_id") String fbId,
            @JsonProperty("employer") String employer,
            @JsonProperty("position") String position,
            @JsonProperty("display_format") String displayFormat,
            @JsonProperty("is_public") Boolean isPublic
    ) {
        this.fbId = fbId;
        this.employer = employer;
        this.position = position;
        this.displayFormat = displayFormat;
        this.isPublic = isPublic;
    }

    public String getDisplayFormat() {
        return displayFormat;
    }

    public String getEmployer() {
        return employer;
    }

    public String getFbId() {
        return fbId;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public String getPosition() {
        return position;
    }
}

/*
 * Immutable Jackson-bound entry of an education history. school, degree and year are each read as
 * a FacebookPage, so each carries an id, name, picture and created time, while type stays a plain
 * string. It has no error field of its own, and any missing key leaves its field null.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FacebookEducationExperience {

    private final FacebookPage school;

    private final FacebookPage degree;

    private final FacebookPage year;

    private final String type;

    @JsonCreator
    public FacebookEducationExperience(
            @JsonProperty(value = "school") FacebookPage school,
            @JsonProperty(value = "degree") FacebookPage degree,
            @JsonProperty(value = "year") FacebookPage year,
            @JsonProperty(value = "type") String type
    ) {
        this.school = school;
        this.degree = degree;
        this.year = year;
        this.type = type;
    }

    public FacebookPage getDegree() {
        return degree;
    }

    public FacebookPage getSchool() {
        return school;
    }

    public String getType() {
        return type;
    }

    public FacebookPage getYear() {
        return year;
    }

}

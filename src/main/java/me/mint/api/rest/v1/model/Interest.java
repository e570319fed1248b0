/*
 * Describes one interest by id, name and url, as Jackson reads them from JSON. All three are kept
 * as strings in final fields set once by the annotated constructor.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Interest {
    @JsonProperty("id")
    private final String interestId;

    @JsonProperty("name")
    private final String name;

    /**
     * The url is stored unparsed; nothing here checks its format.
     */
    @JsonProperty("url")
    private final String url;

    @JsonCreator
    public Interest(@JsonProperty("id") String interestId,
                    @JsonProperty("name") String name,
                    @JsonProperty("url") String url) {
        this.interestId = interestId;
        this.name = name;
        this.url = url;
    }

    public String getInterestId() {
        return interestId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}

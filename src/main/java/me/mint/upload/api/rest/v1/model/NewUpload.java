/*
 * Immutable Jackson model that holds only the id of a created upload, read through its annotated
 * constructor.
 */
package me.mint.upload.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewUpload {

  @JsonProperty("id") private final String id;

  @JsonCreator public NewUpload(@JsonProperty("id") String id) {
    this.id = id;
  }
}

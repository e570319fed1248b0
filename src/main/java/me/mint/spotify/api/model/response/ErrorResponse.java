/*
 * Holds the object found under the JSON key "error" in an error reply. Jackson builds it through
 * the annotated constructor, and it is exposed read-only.
 */
package me.mint.spotify.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.spotify.api.model.SpotifyError;

public class ErrorResponse {
  private final SpotifyError error;

  @JsonCreator
  public ErrorResponse(@JsonProperty("error") SpotifyError error) {
    this.error = error;
  }

  public SpotifyError getError() {
    return error;
  }
}

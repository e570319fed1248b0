package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Metadata associated with a given call to the instagram api
 */
public class Meta {
  private final String errorType;
  private final int code;
  private final String errorMessage;

  /**
   * code takes the JSON "code" key and, being a primitive int, reads 0 when that key is absent.
   */
  @JsonCreator
  public Meta(@JsonProperty("error_type") String errorType, @JsonProperty("code") int code,
              @JsonProperty("error_message") String errorMessage) {
    this.errorType = errorType;
    this.code = code;
    this.errorMessage = errorMessage;
  }

  public int getCode() {
    return code;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getErrorType() {
    return errorType;
  }
}

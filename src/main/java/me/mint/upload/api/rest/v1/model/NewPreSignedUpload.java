/*
 * Immutable Jackson model holding an upload id, the URL to upload to and an expiry time.
 */
package me.mint.upload.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NewPreSignedUpload {

  @JsonProperty("id") private final String id;
  @JsonProperty("pre_signed_upload_url") private final String uploadUrl;
  @JsonProperty("expires_time") private final long expiresTime;

  /**
   * Jackson builds the object through this constructor, using the JSON names in the parameter
   * annotations, and each value is stored unchanged.
   */
  @JsonCreator public NewPreSignedUpload(@JsonProperty("id") String id,
      @JsonProperty("upload_url") String uploadUrl,
      @JsonProperty("expires_time") long expiresTime) {
    this.id = id;
    this.uploadUrl = uploadUrl;
    this.expiresTime = expiresTime;
  }

  public long getExpiresTime() {
    return expiresTime;
  }

  public String getId() {
    return id;
  }

  public String getUploadUrl() {
    return uploadUrl;
  }
}

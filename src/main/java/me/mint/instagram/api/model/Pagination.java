package me.mint.instagram.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds pagination information for a given request.
 * Provides a method of knowing how to request the next page
 */
public class Pagination {
  private final String nextUrl;
  private final String nextMaxId;
  private final String nextCursor;

  /**
   * Each value is null when its key is absent from the response, so callers should test for null
   * before asking for another page.
   */
  @JsonCreator
  public Pagination(@JsonProperty("next_url") String nextUrl,
                    @JsonProperty("next_max_id") String nextMaxId,
                    @JsonProperty("next_cursor") String nextCursor) {
    this.nextUrl = nextUrl;
    this.nextMaxId = nextMaxId;
    this.nextCursor = nextCursor;
  }

  public String getNextCursor() {
    return nextCursor;
  }

  public String getNextMaxId() {
    return nextMaxId;
  }

  public String getNextUrl() {
    return nextUrl;
  }
}

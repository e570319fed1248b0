/*
 * Holds a GIF search response that Jackson builds through the annotated constructor. It pairs the
 * list of results from "data" with the "meta" and "pagination" objects. Fields are final, and the
 * getters return them as given.
 */
package me.mint.giphy.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.giphy.api.model.GiphyGif;
import me.mint.giphy.api.model.GiphyMeta;
import me.mint.giphy.api.model.GiphyPagination;

/**
 * GIF Search result object returned by the Giphy API
 */
public class GetGifSearchResponse {
  private final List<GiphyGif> data;
  private final GiphyMeta meta;
  private final GiphyPagination pagination;

  /**
   * Under Jackson's default settings a key missing from the JSON arrives here as null, so a caller
   * should check getData and getPagination before use.
   */
  @JsonCreator
  public GetGifSearchResponse(@JsonProperty("data") List<GiphyGif> data, @JsonProperty("meta") GiphyMeta meta,
                              @JsonProperty("pagination") GiphyPagination pagination) {
    this.data = data;
    this.meta = meta;
    this.pagination = pagination;
  }

  public List<GiphyGif> getData() {
    return data;
  }

  public GiphyMeta getMeta() {
    return meta;
  }

  public GiphyPagination getPagination() {
    return pagination;
  }
}

/*
 * Holds a single GIF response as Jackson builds it from JSON: the constructor takes the "data" and
 * "meta" keys, and the two getters return those values unchanged.
 */
package me.mint.giphy.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import me.mint.giphy.api.model.GiphyGif;
import me.mint.giphy.api.model.GiphyMeta;

/**
 * GIF Data object returned by the Giphy API
 */
public class GetGifResponse {
  private final GiphyGif data;
  private final GiphyMeta meta;

  @JsonCreator
  public GetGifResponse(@JsonProperty("data") GiphyGif data, @JsonProperty("meta") GiphyMeta meta) {
    this.data = data;
    this.meta = meta;
  }

  public GiphyGif getData() {
    return data;
  }

  public GiphyMeta getMeta() {
    return meta;
  }
}

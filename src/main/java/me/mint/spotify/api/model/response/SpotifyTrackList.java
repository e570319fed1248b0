/*
 * Deserializes a JSON object whose "items" array holds full track objects, storing the list
 * exactly as Jackson supplies it and exposing it read-only.
 */
package me.mint.spotify.api.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import me.mint.spotify.api.model.SpotifyTrackFull;

public class SpotifyTrackList {
  private final List<SpotifyTrackFull> items;

  @JsonCreator
  public SpotifyTrackList(@JsonProperty("items") List<SpotifyTrackFull> items) {
    this.items = items;
  }

  public List<SpotifyTrackFull> getItems() {
    return items;
  }
}

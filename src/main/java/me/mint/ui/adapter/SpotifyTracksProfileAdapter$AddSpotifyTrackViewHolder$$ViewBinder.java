/*
 * View binding that assigns the add-track view found by id to the holder's field on bind and
 * clears that field on unbind.
 */
package me.mint.ui.adapter;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class SpotifyTracksProfileAdapter$AddSpotifyTrackViewHolder$$ViewBinder<T extends me.mint.ui.adapter.SpotifyTracksProfileAdapter.AddSpotifyTrackViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.addSpotifyTrackButton = finder.findRequiredView(source, me.mint.R.id.add_spotify_track, "field 'addSpotifyTrackButton'");
  }

  @Override public void unbind(T target) {
    target.addSpotifyTrackButton = null;
  }
}

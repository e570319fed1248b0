/*
 * View binding for the profile track row: bind finds the image, the two text views and the remove
 * button by id, casting the image and texts to their field types, and unbind clears all four
 * fields.
 */
package me.mint.ui.adapter;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class SpotifyTracksProfileAdapter$SpotifyTrackViewHolder$$ViewBinder<T extends me.mint.ui.adapter.SpotifyTracksProfileAdapter.SpotifyTrackViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the layout lacks that id or the view
   * has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.photoView = finder.castView(finder.findRequiredView(source, me.mint.R.id.picture_image, "field 'photoView'"), me.mint.R.id.picture_image, "field 'photoView'");
    target.artistNameTextView = finder.castView(finder.findRequiredView(source, me.mint.R.id.spotify_artist_name_text, "field 'artistNameTextView'"), me.mint.R.id.spotify_artist_name_text, "field 'artistNameTextView'");
    target.trackNameTextView = finder.castView(finder.findRequiredView(source, me.mint.R.id.spotify_track_name_text, "field 'trackNameTextView'"), me.mint.R.id.spotify_track_name_text, "field 'trackNameTextView'");
    target.removeTrackButton = finder.findRequiredView(source, me.mint.R.id.remove_track_btn, "field 'removeTrackButton'");
  }

  @Override public void unbind(T target) {
    target.photoView = null;
    target.artistNameTextView = null;
    target.trackNameTextView = null;
    target.removeTrackButton = null;
  }
}

/*
 * View binding for the track row holder: bind looks up each annotated view by resource id in the
 * source and assigns it to the holder's field, casting where the field is an ImageView or
 * TextView, and unbind sets the same five fields back to null.
 */
package me.mint.ui.adapter;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class SpotifyTrackAdapter$TrackViewHolder$$ViewBinder<T extends me.mint.ui.adapter.SpotifyTrackAdapter.TrackViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so the row
   * layout must contain all five ids.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rootView = finder.findRequiredView(source, me.mint.R.id.spotify_track_root, "field 'rootView'");
    target.spotifyTrackImage = finder.castView(finder.findRequiredView(source, me.mint.R.id.spotify_track_image, "field 'spotifyTrackImage'"), me.mint.R.id.spotify_track_image, "field 'spotifyTrackImage'");
    target.trackNameText = finder.castView(finder.findRequiredView(source, me.mint.R.id.spotify_track_name_text, "field 'trackNameText'"), me.mint.R.id.spotify_track_name_text, "field 'trackNameText'");
    target.artistNameText = finder.castView(finder.findRequiredView(source, me.mint.R.id.spotify_artist_name_text, "field 'artistNameText'"), me.mint.R.id.spotify_artist_name_text, "field 'artistNameText'");
    target.processingProgress = finder.findRequiredView(source, me.mint.R.id.processing_progress, "field 'processingProgress'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.spotifyTrackImage = null;
    target.trackNameText = null;
    target.artistNameText = null;
    target.processingProgress = null;
  }
}

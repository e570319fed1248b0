/*
 * Binds the eight ViewHolder fields to the views of an inflated track page when the holder's
 * constructor calls ButterKnife.bind, and nulls them all on unbind. findRequiredView fails if an
 * id is absent from the layout.
 */
package me.mint.ui.spotify;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

public class SpotifyTracksPageAdapter$ViewHolder$$ViewBinder<T extends SpotifyTracksPageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each castView converts the view to the field's declared type, e.g. ImageView for the track
    // image, and fails if the layout holds a different widget.
    view = finder.findRequiredView(source, R.id.spotify_track_image, "field 'spotifyTrackImage'");
    target.spotifyTrackImage = finder.castView(view, R.id.spotify_track_image, "field 'spotifyTrackImage'");
    view = finder.findRequiredView(source, R.id.spotify_track_name_text, "field 'trackNameText'");
    target.trackNameText = finder.castView(view, R.id.spotify_track_name_text, "field 'trackNameText'");
    view = finder.findRequiredView(source, R.id.spotify_artist_name_text, "field 'artistNameText'");
    target.artistNameText = finder.castView(view, R.id.spotify_artist_name_text, "field 'artistNameText'");
    view = finder.findRequiredView(source, R.id.play_pause_btn, "field 'playPauseBtn'");
    target.playPauseBtn = finder.castView(view, R.id.play_pause_btn, "field 'playPauseBtn'");
    view = finder.findRequiredView(source, R.id.playback_progress_bar, "field 'playbackProgress'");
    target.playbackProgress = finder.castView(view, R.id.playback_progress_bar, "field 'playbackProgress'");
    view = finder.findRequiredView(source, R.id.remaining_time_text, "field 'remainingTimeText'");
    target.remainingTimeText = finder.castView(view, R.id.remaining_time_text, "field 'remainingTimeText'");
    view = finder.findRequiredView(source, R.id.listen_on_spotify_btn, "field 'listenOnSpotifyBtn'");
    // listenOnSpotifyBtn and preparationProgress are declared as plain View, so they are assigned
    // without castView.
    target.listenOnSpotifyBtn = view;
    view = finder.findRequiredView(source, R.id.media_preparation_progress, "field 'preparationProgress'");
    target.preparationProgress = view;
  }

  @Override public void unbind(T target) {
    target.spotifyTrackImage = null;
    target.trackNameText = null;
    target.artistNameText = null;
    target.playPauseBtn = null;
    target.playbackProgress = null;
    target.remainingTimeText = null;
    target.listenOnSpotifyBtn = null;
    target.preparationProgress = null;
  }
}

/*
 * Binds the add-track screen's image, texts, play button, progress views and containers to the
 * fragment's fields. It also attaches click listeners that call onImageClick, onAddClick and
 * onRootClick. unbind clears only the fields, so the listeners stay on the views.
 */
package me.mint.ui.spotify;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class AddSpotifyTrackFragment$$ViewBinder<T extends me.mint.ui.spotify.AddSpotifyTrackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and its click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.spotify_track_image, "field 'mSpotifyTrackImage' and method 'onImageClick'");
    target.mSpotifyTrackImage = finder.castView(view, R.id.spotify_track_image, "field 'mSpotifyTrackImage'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not toggle
    // playback twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.spotify_track_name_text, "field 'mTrackNameText'");
    target.mTrackNameText = finder.castView(view, R.id.spotify_track_name_text, "field 'mTrackNameText'");
    view = finder.findRequiredView(source, R.id.spotify_artist_name_text, "field 'mArtistNameText'");
    target.mArtistNameText = finder.castView(view, R.id.spotify_artist_name_text, "field 'mArtistNameText'");
    view = finder.findRequiredView(source, R.id.play_pause_btn, "field 'mPlayPauseBtn'");
    target.mPlayPauseBtn = finder.castView(view, R.id.play_pause_btn, "field 'mPlayPauseBtn'");
    view = finder.findRequiredView(source, R.id.playback_progress_bar, "field 'mPlaybackProgress'");
    target.mPlaybackProgress = finder.castView(view, R.id.playback_progress_bar, "field 'mPlaybackProgress'");
    view = finder.findRequiredView(source, R.id.remaining_time_text, "field 'mRemainingTimeText'");
    target.mRemainingTimeText = finder.castView(view, R.id.remaining_time_text, "field 'mRemainingTimeText'");
    view = finder.findRequiredView(source, R.id.add_spotify_track_btn, "field 'mAddToLibraryButton' and method 'onAddClick'");
    // The field is typed as a plain View, so no castView is needed.
    target.mAddToLibraryButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onAddClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_spotify_track_container, "field 'mAddSpotifyContainer'");
    target.mAddSpotifyContainer = view;
    view = finder.findRequiredView(source, R.id.media_preparation_progress, "field 'mMediaPreparationProgress'");
    target.mMediaPreparationProgress = view;
    // The root view is looked up only to attach a click listener; it has no field, which is why
    // unbind does not touch it.
    view = finder.findRequiredView(source, R.id.add_spotify_track_root, "method 'onRootClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onRootClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSpotifyTrackImage = null;
    target.mTrackNameText = null;
    target.mArtistNameText = null;
    target.mPlayPauseBtn = null;
    target.mPlaybackProgress = null;
    target.mRemainingTimeText = null;
    target.mAddToLibraryButton = null;
    target.mAddSpotifyContainer = null;
    target.mMediaPreparationProgress = null;
  }
}

/*
 * Binds the tracks fragment's recycler view and empty placeholder from the inflated layout, and
 * nulls both fields again on unbind. findRequiredView fails with the quoted field description if
 * an id is missing from the layout.
 */
package me.mint.ui.spotify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class ASpotifyTracksFragment$$ViewBinder<T extends me.mint.ui.spotify.ASpotifyTracksFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spotify_tracks_recycler, "field 'mSpotifyTracksRecyclerView'");
    target.mSpotifyTracksRecyclerView = finder.castView(view, R.id.spotify_tracks_recycler, "field 'mSpotifyTracksRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_placeholder, "field 'mEmptyPlaceholder'");
    target.mEmptyPlaceholder = view;
  }

  @Override
  public void unbind(T target) {
    target.mSpotifyTracksRecyclerView = null;
    target.mEmptyPlaceholder = null;
  }
}

/*
 * Binds the single track list RecyclerView into SpotifyTracksLayout.recyclerView and clears it on
 * unbind. A layout lacking that id makes bind fail.
 */
package me.mint.ui.profile.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class SpotifyTracksLayout$$ViewBinder<T extends SpotifyTracksLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spotify_tracks, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.spotify_tracks, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

/*
 * Binds the GIF view and its progress bar in a Giphy cell to the holder fields, failing with the
 * quoted field name if either id is missing, and clears both on unbind.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class GiphyAdapter$GiphyViewHolder$$ViewBinder<T extends GiphyAdapter.GiphyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gif_view, "field 'gifView'");
    target.gifView = finder.castView(view, R.id.gif_view, "field 'gifView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.gifView = null;
    target.progressBar = null;
  }
}

/*
 * Copies the three views of an album row (cover image, name text and photo counter) into an album
 * view holder, and clears them again on unbind. Each lookup is required, so a layout missing any
 * of these ids fails at bind time with the quoted field name.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class FacebookAlbumsAdapter$FacebookAlbumViewHolder$$ViewBinder<T extends FacebookAlbumsAdapter.FacebookAlbumViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_image, "field 'pictureImageView'");
    target.pictureImageView = finder.castView(view, R.id.picture_image, "field 'pictureImageView'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name_text, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.counter_text, "field 'counterTextView'");
    target.counterTextView = finder.castView(view, R.id.counter_text, "field 'counterTextView'");
  }

  /**
   * Setting the fields to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.pictureImageView = null;
    target.nameTextView = null;
    target.counterTextView = null;
  }
}

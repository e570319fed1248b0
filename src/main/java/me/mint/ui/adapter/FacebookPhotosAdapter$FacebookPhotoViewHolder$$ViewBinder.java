/*
 * Looks up the single picture image view of a Facebook photo cell and assigns it to the holder,
 * failing with the quoted field name if the layout lacks it; unbind clears the reference.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class FacebookPhotosAdapter$FacebookPhotoViewHolder$$ViewBinder<T extends FacebookPhotosAdapter.FacebookPhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_image, "field 'pictureImageView'");
    target.pictureImageView = finder.castView(view, R.id.picture_image, "field 'pictureImageView'");
  }

  @Override public void unbind(T target) {
    target.pictureImageView = null;
  }
}

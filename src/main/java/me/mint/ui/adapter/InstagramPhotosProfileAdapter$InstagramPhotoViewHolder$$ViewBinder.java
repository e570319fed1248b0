/*
 * Looks up the photo_image view when a photo holder is bound and assigns it to the holder's image
 * field, then releases it on unbind; a layout without that id makes the required lookup throw.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class InstagramPhotosProfileAdapter$InstagramPhotoViewHolder$$ViewBinder<T extends InstagramPhotosProfileAdapter.InstagramPhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_image, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_image, "field 'photoView'");
  }

  @Override public void unbind(T target) {
    target.photoView = null;
  }
}

/*
 * Binds the photo_image and progress_bar views from a layout to a ProfilePhotoFragment's
 * mImageView and mProgressBar. unbind clears both fields again.
 */
package me.mint.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import me.mint.R;

public class ProfilePhotoFragment$$ViewBinder<T extends ProfilePhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain both
    // views.
    view = finder.findRequiredView(source, R.id.photo_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.photo_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  /**
   * After this runs, both view fields are null. The fragment's image callback checks mProgressBar
   * for null for this reason.
   */
  @Override public void unbind(final T target) {
    target.mImageView = null;
    target.mProgressBar = null;
  }
}

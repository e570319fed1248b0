/*
 * Finds the photo ImageView and the ProgressBar in HomePhotoFragment's layout and stores them on
 * the fragment. unbind sets both back to null, so later callbacks see null rather than detached
 * views.
 */
package me.mint.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import me.mint.R;

public class HomePhotoFragment$$ViewBinder<T extends me.mint.ui.HomePhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws, naming its field, if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.photo_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.photo_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
    target.mProgressBar = null;
  }
}

/*
 * Hooks the upload_photo view of HomeNoPhotoFragment's layout to onUploadPhotoClick, debounced so
 * a quick double tap runs it once. Nothing is stored on the fragment, so unbind is empty.
 */
package me.mint.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class HomeNoPhotoFragment$$ViewBinder<T extends me.mint.ui.HomeNoPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with this description if the layout has no upload_photo view.
    view = finder.findRequiredView(source, R.id.upload_photo, "method 'onUploadPhotoClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPhotoClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}

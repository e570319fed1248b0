/*
 * Copies four views from an inflated layout into the package-private view fields of
 * InstagramPhotosFragment, and clears them again. bind looks up each view by id and casts it to
 * the field's type, and unbind sets the same four fields back to null.
 */
package me.mint.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

// Generated code from Butter Knife. Do not modify!
public class InstagramPhotosFragment$$ViewBinder<T extends InstagramPhotosFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes binding fail, and the
   * quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photos_toolbar, "field 'mPhotosToolbar'");
    target.mPhotosToolbar = finder.castView(view, R.id.photos_toolbar, "field 'mPhotosToolbar'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'mToolbarTitleLabel'");
    target.mToolbarTitleLabel = finder.castView(view, R.id.name_text, "field 'mToolbarTitleLabel'");
    view = finder.findRequiredView(source, R.id.photos_recycler_view, "field 'mPhotosRecyclerView'");
    target.mPhotosRecyclerView = finder.castView(view, R.id.photos_recycler_view, "field 'mPhotosRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  /**
   * ButterKnife.unbind on the fragment reaches this method, so once it runs the fragment no longer
   * holds any bound view.
   */
  @Override public void unbind(T target) {
    target.mPhotosToolbar = null;
    target.mToolbarTitleLabel = null;
    target.mPhotosRecyclerView = null;
    target.mProgressBar = null;
  }
}

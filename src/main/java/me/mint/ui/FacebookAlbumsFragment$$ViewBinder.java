/*
 * Binds the albums screen's toolbar, RecyclerView and progress bar by id onto the fragment's
 * matching fields. Each view is looked up and then cast to the field's type, and Butter Knife
 * reports the named field if a view is absent or of the wrong type. unbind nulls the same three
 * fields.
 */
package me.mint.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import me.mint.R;

public class FacebookAlbumsFragment$$ViewBinder<T extends FacebookAlbumsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.albums_toolbar, "field 'mAlbumsToolbar'");
    target.mAlbumsToolbar = finder.castView(view, R.id.albums_toolbar, "field 'mAlbumsToolbar'");
    view = finder.findRequiredView(source, R.id.albums_recycler_view, "field 'mAlbumsRecyclerView'");
    target.mAlbumsRecyclerView = finder.castView(view, R.id.albums_recycler_view, "field 'mAlbumsRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
  }

  /**
   * After this runs, the fragment's null checks on mProgressBar are what keep the progress helpers
   * from failing.
   */
  @Override public void unbind(T target) {
    target.mAlbumsToolbar = null;
    target.mAlbumsRecyclerView = null;
    target.mProgressBar = null;
  }
}

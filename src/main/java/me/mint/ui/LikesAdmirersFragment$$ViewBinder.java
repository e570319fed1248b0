/*
 * Copies the two views that LikesAdmirersFragment's @Bind fields name out of an inflated layout
 * into those fields, failing if either id is absent, and nulls both again on unbind.
 */
package me.mint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class LikesAdmirersFragment$$ViewBinder<T extends LikesAdmirersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_placeholder, "field 'mEmptyPlaceholder'");
    target.mEmptyPlaceholder = view;
    view = finder.findRequiredView(source, R.id.admirers_recycler_view, "field 'mAdmirersRecyclerView'");
    // Only the recycler view is cast; the placeholder stays a plain View.
    target.mAdmirersRecyclerView = finder.<RecyclerView>castView(view, R.id.admirers_recycler_view, "field 'mAdmirersRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mEmptyPlaceholder = null;
    target.mAdmirersRecyclerView = null;
  }
}

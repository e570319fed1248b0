/*
 * Wires the favorites fragment's views: bind finds each required view by id in the inflated layout
 * and stores it in the matching field, casting the list to RecyclerView, and unbind nulls both
 * fields so they no longer hold the views.
 */
package me.mint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class LikesFavoritesFragment$$ViewBinder<T extends LikesFavoritesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_placeholder, "field 'mEmptyPlaceholder'");
    target.mEmptyPlaceholder = view;
    view = finder.findRequiredView(source, R.id.favorites_recycler_view, "field 'mFavoritesRecyclerView'");
    target.mFavoritesRecyclerView = finder.castView(view, R.id.favorites_recycler_view, "field 'mFavoritesRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mEmptyPlaceholder = null;
    target.mFavoritesRecyclerView = null;
  }
}

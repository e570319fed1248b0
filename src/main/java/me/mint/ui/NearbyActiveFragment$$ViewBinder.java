/*
 * Binds the nearby-active fragment's four view fields to views found by id in the given source,
 * and clears them again. The recycler view and the refresh layout are cast to their field types,
 * while the placeholder and parent layout stay plain View. Each lookup is required, so a missing
 * id makes bind throw with the quoted field name in the message.
 */
package me.mint.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class NearbyActiveFragment$$ViewBinder<T extends NearbyActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearby_active_recycler_view, "field 'mNearbyActiveRecyclerView'");
    target.mNearbyActiveRecyclerView = finder.castView(view, R.id.nearby_active_recycler_view, "field 'mNearbyActiveRecyclerView'");
    view = finder.findRequiredView(source, R.id.nearby_active_swipe_refresh_layout, "field 'mNearbyActiveSwipeRefreshLayout'");
    target.mNearbyActiveSwipeRefreshLayout = finder.castView(view, R.id.nearby_active_swipe_refresh_layout, "field 'mNearbyActiveSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.home_search_layout, "field 'mEmptyListPlaceholder'");
    target.mEmptyListPlaceholder = view;
    view = finder.findRequiredView(source, R.id.nearby_active_parent_layout, "field 'mNearbyActiveParentLayout'");
    target.mNearbyActiveParentLayout = view;
  }

  /**
   * Nulls all four fields set by bind, so the fragment no longer references those views.
   */
  @Override public void unbind(T target) {
    target.mNearbyActiveRecyclerView = null;
    target.mNearbyActiveSwipeRefreshLayout = null;
    target.mEmptyListPlaceholder = null;
    target.mNearbyActiveParentLayout = null;
  }
}

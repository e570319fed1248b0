/*
 * Binds the drawer's RecyclerView by id onto the fragment's mDrawerRecyclerView field, and sets
 * the field back to null on unbind. Butter Knife's findRequiredView and castView report the named
 * field when the view is missing or has the wrong type.
 */
package me.mint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class DrawerFragment$$ViewBinder<T extends DrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_recycler_view, "field 'mDrawerRecyclerView'");
    target.mDrawerRecyclerView = finder.castView(view, R.id.drawer_recycler_view, "field 'mDrawerRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mDrawerRecyclerView = null;
  }
}

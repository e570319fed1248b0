/*
 * Binds and clears the add-photo holder's one view: bind finds the view with the container id in
 * the source and stores it, and unbind sets the field back to null.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class ProfilePhotosDragSortAdapter$UserProfileEmptyPhotoViewHolder$$ViewBinder<T extends ProfilePhotosDragSortAdapter.UserProfileEmptyPhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}

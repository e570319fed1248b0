/*
 * Fills the photo holder's three view fields from the source by resource id and clears them on
 * unbind. The container is kept as a plain View, while avatarImage and removeButton are cast to
 * their declared types; a required lookup whose id is absent makes the bind fail.
 */
package me.mint.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.mint.R;

public class ProfilePhotosDragSortAdapter$UserProfilePhotoViewHolder$$ViewBinder<T extends ProfilePhotosDragSortAdapter.UserProfilePhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.avatar_image, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.remove_button, "field 'removeButton'");
    target.removeButton = finder.castView(view, R.id.remove_button, "field 'removeButton'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.avatarImage = null;
    target.removeButton = null;
  }
}

/*
 * Binds the mutual-friend holder's avatar_image view and name_text label to its fields when the
 * holder is built, throwing if either id is missing, and nulls both on unbind so no views stay
 * referenced.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class MutualFriendsAdapter$MutualFriendViewHolder$$ViewBinder<T extends MutualFriendsAdapter.MutualFriendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatar_image, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_text, "field 'nameView'");
  }

  @Override public void unbind(T target) {
    target.avatarView = null;
    target.nameView = null;
  }
}

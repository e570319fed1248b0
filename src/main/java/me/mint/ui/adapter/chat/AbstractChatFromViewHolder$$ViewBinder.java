/*
 * Fills AbstractChatFromViewHolder's avatar field from the item view after the parent binder has
 * filled the date fields, and clears it again on unbind; findRequiredView fails when the layout
 * lacks R.id.avatar_image, naming the field in its message.
 */
package me.mint.ui.adapter.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class AbstractChatFromViewHolder$$ViewBinder<T extends AbstractChatFromViewHolder> extends AbstractChatViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.avatar_image, "field 'avatarImageView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.avatarImageView = null;
  }
}

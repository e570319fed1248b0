/*
 * Wires the drawer header's avatar, name text and "view profile" text into a
 * DrawerAdapter.DrawerHeaderViewHolder by resource id. It clears those fields on unbind.
 */
package me.mint.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

public class DrawerAdapter$DrawerHeaderViewHolder$$ViewBinder<T extends DrawerAdapter.DrawerHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is absent, so the header
   * layout must contain all three ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.avatar_image, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name_text, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.view_profile_text, "field 'viewProfileTextView'");
    target.viewProfileTextView = finder.castView(view, R.id.view_profile_text, "field 'viewProfileTextView'");
  }

  /**
   * Clearing the fields releases the header holder's references to its views.
   */
  @Override public void unbind(T target) {
    target.avatarImageView = null;
    target.nameTextView = null;
    target.viewProfileTextView = null;
  }
}

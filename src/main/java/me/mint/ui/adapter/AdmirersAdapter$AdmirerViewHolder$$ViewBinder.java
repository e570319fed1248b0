/*
 * Connects the eight views of one admirer row to an AdmirerViewHolder: bind looks up every id in
 * source, and all of them must be present, while unbind nulls the same fields. Six lookups are
 * cast to the field type, while the two container fields take the found view as is, because they
 * are declared as plain View.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class AdmirersAdapter$AdmirerViewHolder$$ViewBinder<T extends AdmirersAdapter.AdmirerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_container, "field 'avatarContainer'");
    // No cast here: avatarContainer is a plain View, so any view type under this id is accepted.
    target.avatarContainer = view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.avatar_image, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.match_image, "field 'matchImage'");
    target.matchImage = finder.castView(view, R.id.match_image, "field 'matchImage'");
    view = finder.findRequiredView(source, R.id.locked_image, "field 'lockedImage'");
    target.lockedImage = finder.castView(view, R.id.locked_image, "field 'lockedImage'");
    view = finder.findRequiredView(source, R.id.new_admirer_image, "field 'newAdmirerImage'");
    target.newAdmirerImage = finder.castView(view, R.id.new_admirer_image, "field 'newAdmirerImage'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name_text, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.last_active_text, "field 'lastActiveTextView'");
    target.lastActiveTextView = finder.castView(view, R.id.last_active_text, "field 'lastActiveTextView'");
    view = finder.findRequiredView(source, R.id.admirer_item_container, "field 'layoutContainer'");
    target.layoutContainer = view;
  }

  /**
   * Clearing every field lets a recycled holder release its views; after this the holder must be
   * bound again before its fields are used.
   */
  @Override public void unbind(T target) {
    target.avatarContainer = null;
    target.avatarImageView = null;
    target.matchImage = null;
    target.lockedImage = null;
    target.newAdmirerImage = null;
    target.nameTextView = null;
    target.lastActiveTextView = null;
    target.layoutContainer = null;
  }
}

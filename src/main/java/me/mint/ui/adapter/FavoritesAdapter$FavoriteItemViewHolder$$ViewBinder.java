/*
 * Assigns the five views of a favorite row to the holder: avatar image, match badge, name,
 * last-active text and the avatar's container. Every lookup is required, so a missing id fails at
 * bind time with the quoted field name, and unbind sets each reference back to null.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class FavoritesAdapter$FavoriteItemViewHolder$$ViewBinder<T extends FavoritesAdapter.FavoriteItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.avatar_image, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.match_image, "field 'matchImage'");
    target.matchImage = finder.castView(view, R.id.match_image, "field 'matchImage'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name_text, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.last_active_text, "field 'lastActiveTextView'");
    target.lastActiveTextView = finder.castView(view, R.id.last_active_text, "field 'lastActiveTextView'");
    // The container field is a plain View, so the found view is stored directly without the cast
    // used for the typed fields above.
    view = finder.findRequiredView(source, R.id.avatar_container, "field 'avatarContainer'");
    target.avatarContainer = view;
  }

  @Override public void unbind(T target) {
    target.avatarImageView = null;
    target.matchImage = null;
    target.nameTextView = null;
    target.lastActiveTextView = null;
    target.avatarContainer = null;
  }
}

/*
 * Wires a block row's avatar image, name text and unblock button into a BlockViewHolder by
 * resource id, and clears those fields again on unbind.
 */
package me.mint.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

public class BlocksAdapter$BlockViewHolder$$ViewBinder<T extends BlocksAdapter.BlockViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so all three
    // ids must exist in the row layout that is passed as the source.
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.avatar_image, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name_text, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.unblock_button, "field 'unblockButton'");
    target.unblockButton = finder.castView(view, R.id.unblock_button, "field 'unblockButton'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.avatarImageView = null;
    target.nameTextView = null;
    target.unblockButton = null;
  }
}

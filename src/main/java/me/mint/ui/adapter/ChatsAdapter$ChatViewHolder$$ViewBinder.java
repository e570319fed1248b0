/*
 * Wires five views of a chat row into a ChatsAdapter.ChatViewHolder by resource id: the avatar,
 * unread beacon, name, last-message text and error icon. It clears the same five fields on unbind.
 */
package me.mint.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatsAdapter$ChatViewHolder$$ViewBinder<T extends ChatsAdapter.ChatViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its field description if the id is absent, so the row
   * layout must contain all five ids. castView then assigns the view to the matching holder field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.avatar_image, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.unread_messages_beacon, "field 'unreadMessagesBeacon'");
    target.unreadMessagesBeacon = finder.castView(view, R.id.unread_messages_beacon, "field 'unreadMessagesBeacon'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name_text, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.last_message_text, "field 'lastMessageTextView'");
    target.lastMessageTextView = finder.castView(view, R.id.last_message_text, "field 'lastMessageTextView'");
    view = finder.findRequiredView(source, R.id.has_errors_image, "field 'hasErrorsImage'");
    target.hasErrorsImage = finder.castView(view, R.id.has_errors_image, "field 'hasErrorsImage'");
  }

  /**
   * All five fields are set back to null, releasing the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.avatarImageView = null;
    target.unreadMessagesBeacon = null;
    target.nameTextView = null;
    target.lastMessageTextView = null;
    target.hasErrorsImage = null;
  }
}

/*
 * ButterKnife binder for the received text row. bind runs the AbstractChatFromViewHolder binder
 * first, then finds R.id.message_text and casts it into messageTextView. unbind runs the parent's
 * unbind and then nulls that field.
 */
package me.mint.ui.adapter.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

/**
 * Binds the message text after the parent's views. A missing id throws.
 */
public class ChatTextFromViewHolder$$ViewBinder<T extends ChatTextFromViewHolder> extends AbstractChatFromViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.message_text, "field 'messageTextView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.messageTextView = null;
  }
}

/*
 * ButterKnife binder for the undelivered text row. bind runs the parent binder, then finds and
 * casts messageTextView and notDeliveredImage in that order. unbind runs the parent's unbind and
 * then nulls both fields.
 */
package me.mint.ui.adapter.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

/**
 * Binds the message text and the warning icon after the parent's date views. A missing id throws.
 */
public class ChatTextToErrorViewHolder$$ViewBinder<T extends ChatTextToErrorViewHolder> extends AbstractChatViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.message_text, "field 'messageTextView'");
    // The icon is bound here because the holder's constructor sets its touch listener right after
    // binding and would throw on a null field.
    view = finder.findRequiredView(source, R.id.not_delivered_image, "field 'notDeliveredImage'");
    target.notDeliveredImage = finder.castView(view, R.id.not_delivered_image, "field 'notDeliveredImage'");
  }

  /**
   * After this, the holder no longer refers to either view, so it must be bound again before its
   * listeners touch them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.messageTextView = null;
    target.notDeliveredImage = null;
  }
}

/*
 * ButterKnife binder for the sent-sticker row. bind runs the parent binder, then finds
 * R.id.chat_image_sticker in source and casts it into stickerImageView. unbind runs the parent's
 * unbind and then nulls that field.
 */
package me.mint.ui.adapter.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

/**
 * Binds the sticker image after the parent's date views. A missing id throws.
 */
public class ChatStickerToViewHolder$$ViewBinder<T extends ChatStickerToViewHolder> extends AbstractChatViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The description string is only used in the exception message when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.chat_image_sticker, "field 'stickerImageView'");
    target.stickerImageView = finder.castView(view, R.id.chat_image_sticker, "field 'stickerImageView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.stickerImageView = null;
  }
}

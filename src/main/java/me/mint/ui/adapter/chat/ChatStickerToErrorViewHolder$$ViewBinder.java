package me.mint.ui.adapter.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatStickerToErrorViewHolder$$ViewBinder<T extends ChatStickerToErrorViewHolder> extends AbstractChatViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.chat_image_sticker, "field 'stickerImageView'");
    target.stickerImageView = finder.castView(view, R.id.chat_image_sticker, "field 'stickerImageView'");
    view = finder.findRequiredView(source, R.id.not_delivered_image, "field 'notDeliveredImage'");
    // castView enforces the ImageView type of the not-delivered field.
    target.notDeliveredImage = finder.castView(view, R.id.not_delivered_image, "field 'notDeliveredImage'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.stickerImageView = null;
    target.notDeliveredImage = null;
  }
}

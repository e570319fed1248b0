/*
 * Assigns the placeholder and the not-delivered icon of ChatPhotoToErrorViewHolder from views
 * under the layout root, after what the parent binder wires, and nulls both on unbind. A layout
 * lacking either id fails during bind.
 */
package me.mint.ui.adapter.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatPhotoToErrorViewHolder$$ViewBinder<T extends ChatPhotoToErrorViewHolder> extends AbstractChatViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.chat_photo_placeholder, "field 'chatPhotoPlaceholder'");
    target.chatPhotoPlaceholder = view;
    view = finder.findRequiredView(source, R.id.not_delivered_image, "field 'notDeliveredImage'");
    // The icon goes through castView because its field is typed ImageView, not View.
    target.notDeliveredImage = finder.castView(view, R.id.not_delivered_image, "field 'notDeliveredImage'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.chatPhotoPlaceholder = null;
    target.notDeliveredImage = null;
  }
}

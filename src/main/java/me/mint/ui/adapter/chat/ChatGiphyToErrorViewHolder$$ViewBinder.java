/*
 * Binds the failed outgoing sticker row. It extends the date-only binder, matching its holder,
 * which extends AbstractChatViewHolder directly and has no avatar field. After the dates it looks
 * up the gif view, progress bar and not-delivered image, and unbind clears the dates first and
 * then nulls these three.
 */
package me.mint.ui.adapter.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatGiphyToErrorViewHolder$$ViewBinder<T extends ChatGiphyToErrorViewHolder> extends AbstractChatViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gif_view, "field 'gifView'");
    target.gifView = finder.castView(view, R.id.gif_view, "field 'gifView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.not_delivered_image, "field 'notDeliveredImage'");
    target.notDeliveredImage = finder.castView(view, R.id.not_delivered_image, "field 'notDeliveredImage'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.gifView = null;
    target.progressBar = null;
    target.notDeliveredImage = null;
  }
}

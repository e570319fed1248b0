/*
 * Binds the outgoing sticker row. The date fields come from the parent binder, then the gif view
 * and progress bar are looked up and cast. Without an avatar field it extends the date-only
 * binder, and unbind lets the parent clear the dates before nulling the two views.
 */
package me.mint.ui.adapter.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatGiphyToViewHolder$$ViewBinder<T extends ChatGiphyToViewHolder> extends AbstractChatViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gif_view, "field 'gifView'");
    target.gifView = finder.castView(view, R.id.gif_view, "field 'gifView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.gifView = null;
    target.progressBar = null;
  }
}

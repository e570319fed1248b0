/*
 * Binds the participant gif row: the parent binders set the date and avatar views first, then the
 * gif view and progress bar are looked up and cast. unbind clears the parent's fields first and
 * then these two, leaving the holder with no view references.
 */
package me.mint.ui.adapter.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatGiphyFromViewHolder$$ViewBinder<T extends ChatGiphyFromViewHolder> extends AbstractChatFromViewHolder$$ViewBinder<T> {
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

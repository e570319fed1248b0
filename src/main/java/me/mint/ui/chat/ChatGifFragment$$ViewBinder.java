/*
 * Looks up the gif view, progress bar and tappable gif layout in a ChatGifFragment's view tree,
 * assigns the first two to its fields and routes layout taps to onGifLayoutClick; unbind clears
 * both view fields.
 */
package me.mint.ui.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class ChatGifFragment$$ViewBinder<T extends ChatGifFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.gif_view, "field 'mGifView'");
    target.mGifView = finder.castView(view, R.id.gif_view, "field 'mGifView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.gif_layout, "method 'onGifLayoutClick'");
    // The debouncing listener drops repeated taps that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGifLayoutClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGifView = null;
    target.mProgressBar = null;
  }
}

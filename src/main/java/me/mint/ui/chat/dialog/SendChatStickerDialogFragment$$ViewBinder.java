/*
 * Attaches a debounced click listener to the required OK button, and that listener calls
 * onOkClicked on the target.
 */
package me.mint.ui.chat.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class SendChatStickerDialogFragment$$ViewBinder<T extends SendChatStickerDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ok_button, "method 'onOkClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onOkClicked();
      }
    });
  }

  /**
   * There is nothing to clear, since bind sets no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}

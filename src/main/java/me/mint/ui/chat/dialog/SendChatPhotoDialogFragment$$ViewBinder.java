/*
 * Connects a SendChatPhotoDialogFragment to its inflated views: bind finds the header GifImageView
 * and the OK button in source, and unbind clears the header field again.
 */
package me.mint.ui.chat.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class SendChatPhotoDialogFragment$$ViewBinder<T extends SendChatPhotoDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_image, "field 'mGifHeaderView'");
    target.mGifHeaderView = finder.castView(view, R.id.header_image, "field 'mGifHeaderView'");
    // Clicks go through DebouncingOnClickListener, so rapid repeat taps are dropped before
    // onOkClicked runs.
    view = finder.findRequiredView(source, R.id.ok_button, "method 'onOkClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onOkClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGifHeaderView = null;
  }
}

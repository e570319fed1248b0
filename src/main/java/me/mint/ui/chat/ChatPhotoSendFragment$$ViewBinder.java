/*
 * Binds a ChatPhotoSendFragment to its inflated layout. bind looks up three views and stores them
 * in the fragment's fields. It also wires three buttons to the close, send and timer handlers.
 * unbind clears the stored view fields.
 */
package me.mint.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class ChatPhotoSendFragment$$ViewBinder<T extends ChatPhotoSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.send_image, "field 'mPhotoImage'");
    target.mPhotoImage = finder.castView(view, R.id.send_image, "field 'mPhotoImage'");
    view = finder.findRequiredView(source, R.id.chat_photo_timer_text, "field 'mChatTimerText'");
    target.mChatTimerText = finder.castView(view, R.id.chat_photo_timer_text, "field 'mChatTimerText'");
    view = finder.findRequiredView(source, R.id.progress_overlay, "field 'mProgressView'");
    // Kept as a plain View, so no cast is needed here.
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    // A debouncing listener so rapid repeated taps do not reach the fragment method again straight
    // away; the clicked view argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.send_button, "method 'onSendClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_timer_button, "method 'onTimerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTimerClick();
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mPhotoImage = null;
    target.mChatTimerText = null;
    target.mProgressView = null;
  }
}

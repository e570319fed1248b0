/*
 * Looks up the five photo-specific views of ChatPhotoFromViewHolder under the layout root and
 * assigns them to its fields, after the parent binder has filled the inherited ones. unbind clears
 * the same fields again. Each lookup is required, so a layout missing any of these ids fails at
 * bind time, and the error names the quoted field.
 */
package me.mint.ui.adapter.chat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatPhotoFromViewHolder$$ViewBinder<T extends ChatPhotoFromViewHolder> extends AbstractChatFromViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.chat_photo_seen, "field 'seenView'");
    target.seenView = view;
    view = finder.findRequiredView(source, R.id.chat_photo_timer, "field 'timerBackground'");
    target.timerBackground = view;
    view = finder.findRequiredView(source, R.id.chat_photo_timer_text, "field 'timerText'");
    // castView checks the found view against the field's TextView type, so a different widget
    // under this id fails here rather than at first use.
    target.timerText = finder.castView(view, R.id.chat_photo_timer_text, "field 'timerText'");
    view = finder.findRequiredView(source, R.id.chat_photo_placeholder, "field 'chatPhotoPlaceholder'");
    target.chatPhotoPlaceholder = view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Runs after super.unbind; nulling these fields means the holder no longer references the
    // item's views.
    target.seenView = null;
    target.timerBackground = null;
    target.timerText = null;
    target.chatPhotoPlaceholder = null;
    target.progressBar = null;
  }
}

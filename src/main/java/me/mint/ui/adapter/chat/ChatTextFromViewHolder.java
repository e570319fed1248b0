package me.mint.ui.adapter.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import me.mint.R;

/**
 * Row for a text message from the participant. Tapping the message toggles the date label; a long
 * press copies the text to the clipboard.
 */
final class ChatTextFromViewHolder extends AbstractChatFromViewHolder {

  @Bind(R.id.message_text) TextView messageTextView;

  /**
   * Set by a long press until its finger is lifted. ChatAdapter clears it on every bind, so a
   * recycled row never starts out pressed.
   */
  boolean longPressed;

  ChatTextFromViewHolder(final View itemView, final Context context,
      final LocalBroadcastManager localBroadcastManager) {
    super(itemView, localBroadcastManager);

    messageTextView.setOnClickListener(v -> dateTextView.setVisibility(
        dateTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    messageTextView.setOnLongClickListener(v -> {
      longPressed = true;
      final ClipboardManager clipboard =
          (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setPrimaryClip(ClipData.newPlainText(null, messageTextView.getText().toString()));
      return true;
    });
    // ChatAdapter links phone numbers in the text, and a link fires on the lift that ends a long
    // press. That lift is turned into a cancel, so copying a number does not also dial it.
    messageTextView.setOnTouchListener((v, event) -> {
      if (longPressed && event.getActionMasked() == MotionEvent.ACTION_UP) {
        longPressed = false;
        event.setAction(MotionEvent.ACTION_CANCEL);
      }
      return false;
    });
  }
}

package me.mint.ui.adapter.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import me.mint.R;

/**
 * Row for a sent text message that was not delivered. Touching the warning icon offers resend or
 * delete by local broadcast; tapping the message toggles the date label.
 */
final class ChatTextToErrorViewHolder extends AbstractChatViewHolder {

  @Bind(R.id.message_text) TextView messageTextView;
  @Bind(R.id.not_delivered_image) ImageView notDeliveredImage;

  /**
   * Set by ChatAdapter on every bind and read when a dialog item is chosen, so the dialog acts on
   * the message shown now.
   */
  String chatMessageId;
  String chatId;
  String participantUserId;

  ChatTextToErrorViewHolder(final View itemView, final Context context,
      final LocalBroadcastManager localBroadcastManager) {
    super(itemView);

    messageTextView.setOnClickListener(v -> dateTextView.setVisibility(
        dateTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    // Only ACTION_DOWN opens the dialog. Every event is consumed, so one touch opens one dialog.
    notDeliveredImage.setOnTouchListener((view, event) -> {
      if (event.getAction() != MotionEvent.ACTION_DOWN) {
        return true;
      }

      new AlertDialog.Builder(context)
          .setTitle(context.getString(R.string.select_an_action))
          .setItems(new String[] {
              context.getString(R.string.resend),
              context.getString(R.string.delete)
          }, (dialog, which) -> {
            final Intent intent;
            // which follows the items array: 0 is resend, 1 is delete.
            switch (which) {
              case 0:
                // A text message (type 0) is sent again with the text the row shows.
                intent = new Intent("broadcastResendChatMessage");
                intent.putExtra("chatMessageId", chatMessageId);
                intent.putExtra("chatId", chatId);
                intent.putExtra("participantUserId", participantUserId);
                intent.putExtra("chatMessageType", 0);
                intent.putExtra("chatMessageText", messageTextView.getText().toString());
                intent.putExtra("updateHasErrors", true);
                localBroadcastManager.sendBroadcast(intent);
                break;

              case 1:
                intent = new Intent("broadcastDeleteChatMessage");
                intent.putExtra("chatMessageId", chatMessageId);
                intent.putExtra("chatId", chatId);
                localBroadcastManager.sendBroadcast(intent);
                break;

              default:
                break;
            }
            dialog.dismiss();
          })
          .setNegativeButton(R.string.cancel, (dialog, which) -> {
          })
          .create()
          .show();
      return true;
    });
  }
}

/*
 * Draws a sent photo that failed to deliver. Tapping the placeholder opens the photo, and pressing
 * the not-delivered icon offers to resend or delete the message. bindCursor stores the row's
 * message id and builds the arguments a resend needs. The dialog, wired once in the constructor,
 * reads those fields only when an item is chosen, so it acts on the most recently bound row.
 */
package me.mint.ui.adapter.chat;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.mint.R;
import me.mint.service.ChatPhotoUploadService;
import me.mint.ui.chat.callbacks.ChatCallbacks;

final class ChatPhotoToErrorViewHolder extends AbstractChatViewHolder {

    @Bind(R.id.not_delivered_image)
    ImageView notDeliveredImage;

    @Bind(R.id.chat_photo_placeholder)
    View chatPhotoPlaceholder;

    private final String chatId;
    /**
     * Set by bindCursor and read by the delete action at click time.
     */
    private String messageId;
    private final ChatCallbacks presenter;
    /**
     * Upload arguments rebuilt on each bind; null until bindCursor has run once.
     */
    private Bundle resendArgs;

    ChatPhotoToErrorViewHolder(View itemView, final String chatId, final ChatCallbacks presenter, final LocalBroadcastManager broadcastManager) {
        super(itemView);

        // Binds the annotated views before the touch listener below uses notDeliveredImage.
        ButterKnife.bind(this, itemView);
        final Context context = itemView.getContext();
        this.chatId = chatId;
        this.presenter = presenter;

        // Every touch event is consumed, but only ACTION_DOWN opens the dialog, so one press opens
        // it once rather than again on release.
        notDeliveredImage.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return true;
            }

            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.select_an_action))
                    .setItems(new String[] {context.getString(R.string.resend), context.getString(R.string.delete)}, (dialog, which) -> {
                        Intent intent;
                        switch (which) {
                            case 0:
                                // Hands the Bundle built by bindCursor to the upload service.
                                ChatPhotoUploadService.start(context, resendArgs);
                                break;

                            case 1:
                                // Delete goes out as a local broadcast carrying the message and
                                // chat ids, through the manager passed to the constructor.
                                intent = new Intent("broadcastDeleteChatMessage");
                                intent.putExtra("chatMessageId", messageId);
                                intent.putExtra("chatId", chatId);
                                broadcastManager.sendBroadcast(intent);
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

    /**
     * Passes false here, where the received-photo holder passes true.
     */
    private void openPhoto(String chatPhotoId) {
        presenter.openChatPhoto(chatPhotoId, false);
    }

    /**
     * Builds a fresh Bundle on each bind, so a resend never carries ids from a row this holder
     * showed earlier.
     */
    void bindCursor(Cursor cursor, final String participantUserId) {
        int idColumn = cursor.getColumnIndex("id");
        int chatPhotoIdColumn = cursor.getColumnIndex("chat_photo_id");
        int ttlColumn = cursor.getColumnIndex("ttl");

        messageId = cursor.getString(idColumn);
        final String chatPhotoId = cursor.getString(chatPhotoIdColumn);
        final int ttl = cursor.getInt(ttlColumn);

        chatPhotoPlaceholder.setOnClickListener(view -> openPhoto(chatPhotoId));
        resendArgs = new Bundle();
        resendArgs.putString("chatId", chatId);
        resendArgs.putString("participantUserId", participantUserId);
        resendArgs.putString("chatMessageId", messageId);
        // The message type 1 and both boolean flags are fixed values sent with every resend from
        // this holder.
        resendArgs.putInt("chatMessageType", 1);
        resendArgs.putString("chatPhotoId", chatPhotoId);
        resendArgs.putInt("chatPhotoTtl", ttl);
        resendArgs.putBoolean("updateHasErrors", true);
        resendArgs.putBoolean("responded", true);
    }

}

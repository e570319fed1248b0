/*
 * Draws a sent sticker that failed to deliver. Tapping the sticker toggles the date label, and
 * pressing the not-delivered icon offers to resend or delete it. bindSticker stores the chat,
 * message, participant and sticker in fields. The dialog, wired once in the constructor, reads
 * them when an item is chosen, so both actions use the most recently bound message and need
 * bindSticker to have run first.
 */
package me.mint.ui.adapter.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.protocol.Protos;

class ChatStickerToErrorViewHolder extends AbstractChatViewHolder implements View.OnClickListener {

    @Bind(R.id.not_delivered_image)
    ImageView notDeliveredImage;

    @Bind(R.id.chat_image_sticker)
    ImageView stickerImageView;

    private final int stickerSize;
    /**
     * Null until bindSticker runs; the resend action reads its title.
     */
    private Protos.Wrapper sticker;
    private String chatId;
    private String messageId;
    private String participantUserId;

    ChatStickerToErrorViewHolder(View itemView, final Context context, final int stickerSize, final LocalBroadcastManager broadcastManager) {
        super(itemView);

        // Binds the annotated views before the listeners below are attached to them.
        ButterKnife.bind(this, itemView);

        this.stickerSize = stickerSize;

        stickerImageView.setOnClickListener(this);
        // Every touch event is consumed, but only ACTION_DOWN opens the dialog, so one press shows
        // it once.
        notDeliveredImage.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return true;
            }

            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.select_an_action))
                    .setItems(new String[]{context.getString(R.string.resend), context.getString(R.string.delete)}, (dialog, which) -> {
                        Intent intent;
                        switch (which) {
                            case 0:
                                // Resend is a local broadcast rather than a service call, so the
                                // stored fields travel as extras to whatever receiver handles this
                                // action.
                                intent = new Intent("broadcastResendChatMessage");
                                intent.putExtra("chatMessageId", messageId);
                                intent.putExtra("chatId", chatId);
                                intent.putExtra("participantUserId", participantUserId);
                                intent.putExtra("chatMessageType", 3);
                                // The sticker's title is sent as the sticker id.
                                intent.putExtra("stickerId", sticker.title);
                                intent.putExtra("updateHasErrors", true);
                                broadcastManager.sendBroadcast(intent);
                                break;

                            case 1:
                                // Delete sends only the message and chat ids.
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
     * Call this on each rebind, before the dialog can be used; it overwrites all four fields and
     * reloads the image.
     */
    void bindSticker(Protos.Wrapper sticker, Picasso picasso,
                     final String chatId, final String messageId, final String participantUserId) {
        this.chatId = chatId;
        this.messageId = messageId;
        this.participantUserId = participantUserId;
        this.sticker = sticker;
        StickerImageLoader.loadSticker(stickerImageView, sticker, stickerSize, picasso);
    }

    @Override
    public void onClick(View v) {
        dateTextView.setVisibility(dateTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

}

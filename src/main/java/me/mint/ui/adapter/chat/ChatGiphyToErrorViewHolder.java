/*
 * Row for an outgoing sticker that failed to send. A gif tap forwards the current sticker to
 * ChatCallbacks.onGifSelected. Pressing the not-delivered icon opens a dialog offering resend or
 * delete, and each choice becomes a local broadcast carrying the message and chat ids held in the
 * package-private fields. The StickerItemView methods hand out the gif view and progress bar and
 * store the Subscription and the sticker.
 */
package me.mint.ui.adapter.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.mint.R;
import me.mint.giphy.proto.GiphyProtos.GifMessage;
import me.mint.ui.chat.callbacks.ChatCallbacks;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscription;

/**
 * View holder for sticker messages to the participant that were not delivered.
 */
final class ChatGiphyToErrorViewHolder extends AbstractChatViewHolder
    implements View.OnClickListener, StickerItemView {

  @Bind(R.id.gif_view) GifImageView gifView;
  @Bind(R.id.progress_bar) ProgressBar progressBar;
  @Bind(R.id.not_delivered_image) ImageView notDeliveredImage;

  /**
   * These three ids are read only when a dialog item is chosen, so the values present at that
   * moment go into the broadcast, not those at construction.
   */
  String chatMessageId;
  String chatId;
  String participantUserId;

  private final ChatCallbacks giphyListener;
  private Subscription subscription;
  private GifMessage giphy;

  ChatGiphyToErrorViewHolder(View itemView, final Context context, ChatCallbacks giphyListener,
                             final LocalBroadcastManager localBroadcastManager) {

    super(itemView);

    ButterKnife.bind(this, itemView);
    this.giphyListener = giphyListener;
    gifView.setOnClickListener(this);
    // A touch listener rather than a click listener: the dialog opens on ACTION_DOWN only, and
    // returning true for every action consumes the whole gesture so no other handler on the icon
    // sees it.
    notDeliveredImage.setOnTouchListener((view, event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          new AlertDialog.Builder(context)
              .setTitle(context.getString(R.string.select_an_action))
              .setItems(new String[]{
                  context.getString(R.string.resend),
                  context.getString(R.string.delete)
              }, (di, which) -> {
                final Intent intent;
                // which is the index into the items array: 0 is resend and 1 is delete. Any other
                // index sends nothing but still reaches the dismiss below.
                switch (which) {
                  case 0:
                    intent = new Intent("broadcastResendChatMessage");
                    intent.putExtra("chatMessageId", chatMessageId);
                    intent.putExtra("chatId", chatId);
                    intent.putExtra("participantUserId", participantUserId);
                    intent.putExtra("chatMessageType", 2);

                    // Reads giphy, so setSticker must have run before resend is chosen; with a
                    // null sticker this line throws.
                    intent.putExtra("giphyId", giphy.id);
                    intent.putExtra("updateHasErrors", true);
                    localBroadcastManager.sendBroadcast(intent);
                    break;

                  case 1:
                    // Delete needs only the message and chat ids, unlike resend, which also
                    // carries the participant, the sticker id and the error flag.
                    intent = new Intent("broadcastDeleteChatMessage");
                    intent.putExtra("chatMessageId", chatMessageId);
                    intent.putExtra("chatId", chatId);
                    localBroadcastManager.sendBroadcast(intent);
                    break;
                }

                di.dismiss();
              })
              .setNegativeButton(R.string.cancel, (di, which) -> {})
              .create()
              .show();
          break;
        default:
          return true;
      }

      return true;
    });
  }

  @Override public ProgressBar getProgressBar() {
    return progressBar;
  }

  @Override public Subscription getSubscription() {
    return subscription;
  }

  @Override public void setSticker(final GifMessage sticker) {
    this.giphy = sticker;
  }

  @Override public void setSubscription(Subscription subscription) {
    this.subscription = subscription;
  }

  @Override public GifImageView getGifView() {

    return gifView;
  }

  @Override
  public void onClick(final View v) {
    giphyListener.onGifSelected(giphy);
  }
}

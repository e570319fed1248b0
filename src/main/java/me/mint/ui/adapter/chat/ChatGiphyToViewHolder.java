/*
 * Row for a sticker sent by the current user, with no avatar and no resend option. Its only action
 * is a gif tap that sends the sticker last passed to setSticker to ChatCallbacks.onGifSelected.
 * Its StickerItemView methods expose the gif view and progress bar and store the Subscription they
 * are handed.
 */
package me.mint.ui.adapter.chat;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.mint.R;
import me.mint.giphy.proto.GiphyProtos.GifMessage;
import me.mint.ui.chat.callbacks.ChatCallbacks;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscription;

/**
 * View holder for all sticker messages to the participant.
 */
final class ChatGiphyToViewHolder extends AbstractChatViewHolder
    implements View.OnClickListener, StickerItemView {

  @Bind(R.id.gif_view) GifImageView gifView;
  @Bind(R.id.progress_bar) ProgressBar progressBar;

  private final ChatCallbacks giphyListener;
  private Subscription subscription;
  /**
   * Null until setSticker runs, and a tap before that passes null to onGifSelected.
   */
  private GifMessage giphy;

  ChatGiphyToViewHolder(View itemView, ChatCallbacks giphyListener) {
    super(itemView);

    ButterKnife.bind(this, itemView);
    this.giphyListener = giphyListener;
    gifView.setOnClickListener(this);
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

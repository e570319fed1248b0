/*
 * Row for a sticker sent by the participant. The gif view shows it, and a tap on it passes the
 * sticker last given to setSticker to ChatCallbacks.onGifSelected. It also exposes its gif view,
 * progress bar and Subscription through StickerItemView, and inherits the avatar tap that
 * broadcasts an open-profile request.
 */
package me.mint.ui.adapter.chat;

import android.support.v4.content.LocalBroadcastManager;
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
 * View holder for sticker from the chat participant.
 */
final class ChatGiphyFromViewHolder extends AbstractChatFromViewHolder
    implements View.OnClickListener, StickerItemView {

  @Bind(R.id.gif_view) GifImageView gifView;
  @Bind(R.id.progress_bar) ProgressBar progressBar;

  private final ChatCallbacks giphyListener;
  /**
   * Only stored and returned here; nothing in this class unsubscribes it.
   */
  private Subscription subscription;
  /**
   * Starts as null; until setSticker runs, a gif tap passes null to the callback.
   */
  private GifMessage giphy;

  ChatGiphyFromViewHolder(final View itemView,
                          final LocalBroadcastManager localBroadcastManager,
                          final ChatCallbacks giphyListener) {
    super(itemView, localBroadcastManager);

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

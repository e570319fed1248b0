package me.mint.ui.adapter.chat;

import android.widget.ProgressBar;

import me.mint.giphy.proto.GiphyProtos.GifMessage;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscription;

/**
 * A chat row that shows a GIF. ChatAdapter loads the GIF into getGifView(), shows getProgressBar()
 * while it loads, and keeps the load's subscription on the row so that a recycled row can cancel
 * the load it started for an earlier message.
 */
interface StickerItemView {

  GifImageView getGifView();

  ProgressBar getProgressBar();

  Subscription getSubscription();

  void setSubscription(Subscription subscription);

  /**
   * The GIF the row now shows.
   */
  void setSticker(GifMessage sticker);
}

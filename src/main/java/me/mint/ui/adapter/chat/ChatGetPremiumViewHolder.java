/*
 * Participant sticker row that shows the sticker's gif and progress bar next to a get-premium
 * button. It implements StickerItemView by handing out its gif view and progress bar and keeping
 * whatever Subscription it is given. A click on the button opens the buy-premium dialog, while a
 * click on the avatar goes through the inherited open-profile broadcast.
 */
package me.mint.ui.adapter.chat;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.mint.R;
import me.mint.giphy.proto.GiphyProtos.GifMessage;
import me.mint.ui.premium.BuyPremiumDialogFragment;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscription;

/**
 * View holder for a sticker from the participant shown with a get premium button.
 */
final class ChatGetPremiumViewHolder extends AbstractChatFromViewHolder
    implements View.OnClickListener, StickerItemView {

  @Bind(R.id.get_premium_button) TextView getPremiumButton;
  @Bind(R.id.gif_view) GifImageView gifView;
  @Bind(R.id.progress_bar) ProgressBar progressBar;

  private final FragmentManager fragmentManager;
  /**
   * Holds only the last Subscription passed to setSubscription; it starts as null.
   */
  private Subscription subscription;

  ChatGetPremiumViewHolder(final View itemView, FragmentManager fragmentManager,
                           LocalBroadcastManager localBroadcastManager) {
    super(itemView, localBroadcastManager);

    this.fragmentManager = fragmentManager;
    ButterKnife.bind(this, itemView);
    getPremiumButton.setOnClickListener(this);
  }

  @Override public ProgressBar getProgressBar() {
    return progressBar;
  }

  @Override public Subscription getSubscription() {
    return subscription;
  }

  @Override public void setSticker(GifMessage sticker) {
  }

  @Override public void setSubscription(Subscription subscription) {
    this.subscription = subscription;
  }

  @Override public GifImageView getGifView() {
    return gifView;
  }

  @Override
  public void onClick(final View v) {
    // The row's context is cast to Activity, so the item view must be inflated from an Activity
    // context or the click throws ClassCastException.
    BuyPremiumDialogFragment.showDialog((Activity) itemView.getContext(), fragmentManager);
  }
}

/*
 * Binds the unlimited-chats dialog's views once its layout is inflated. bind looks up the required
 * header view, stores it in mGifHeaderView and routes clicks on the premium button to
 * onGetPremiumClicked. unbind clears only the stored view.
 */
package me.mint.ui.premium.alerts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

import pl.droidsonroids.gif.GifImageView;

public class GetPremiumForUnlimitedChatsDialog$$ViewBinder<T extends GetPremiumForUnlimitedChatsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the field name
    // appears in the error message.
    view = finder.findRequiredView(source, R.id.header_image, "field 'mGifHeaderView'");
    target.mGifHeaderView = finder.castView(view, R.id.header_image, "field 'mGifHeaderView'");
    view = finder.findRequiredView(source, R.id.get_premium_button, "method 'onGetPremiumClicked'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a quick
    // double tap calls onGetPremiumClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onGetPremiumClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGifHeaderView = null;
  }
}

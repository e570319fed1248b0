/*
 * Binds the admirers dialog's views. bind stores the required gif view in mGifImageView and routes
 * debounced clicks on the premium button to onGetPremiumClick. unbind clears only mGifImageView
 * and leaves the click listener set.
 */
package me.mint.ui.premium.alerts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

import pl.droidsonroids.gif.GifImageView;

public class GetPremiumToUnlockAdmirersDialogFragment$$ViewBinder<T extends GetPremiumToUnlockAdmirersDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if gif_view is missing from the inflated layout, and the message
    // names the field.
    view = finder.findRequiredView(source, R.id.gif_view, "field 'mGifImageView'");
    target.mGifImageView = finder.castView(view, R.id.gif_view, "field 'mGifImageView'");
    view = finder.findRequiredView(source, R.id.get_premium_button, "method 'onGetPremiumClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onGetPremiumClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGifImageView = null;
  }
}

/*
 * Binds the countdown TextView and the premium button of an UnlimitedLikesDialogFragment. unbind
 * clears only the text field; the click listener stays on the button view.
 */
package me.mint.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class UnlimitedLikesDialogFragment$$ViewBinder<T extends UnlimitedLikesDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unlimited_likes_timer_text, "field 'mUnlimitedLikesTimerText'");
    target.mUnlimitedLikesTimerText = finder.castView(view, R.id.unlimited_likes_timer_text, "field 'mUnlimitedLikesTimerText'");
    view = finder.findRequiredView(source, R.id.unlimited_likes_button, "method 'onGetPremiumClick'");
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a quick double tap calls onGetPremiumClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetPremiumClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mUnlimitedLikesTimerText = null;
  }
}

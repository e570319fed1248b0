/*
 * Connects the close and get-premium-trial buttons in the fragment's view to their click handlers,
 * failing in the finder if either view is missing from the layout.
 */
package me.mint.ui.premium.trial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class PremiumTrialDialogFragment$$ViewBinder<T extends PremiumTrialDialogFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClick'");
    // ButterKnife's debouncing listener ignores further clicks until the next frame, so a fast
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.get_premium_trial_button, "method 'onGetPremiumTrialButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onGetPremiumTrialButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}

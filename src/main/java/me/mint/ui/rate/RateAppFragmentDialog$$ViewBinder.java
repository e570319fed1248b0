/*
 * Stores the rating bar into RateAppFragmentDialog.mRatingBar and sends debounced clicks on the
 * rate button to onRateClick. A missing id, or a rating bar that is not an AppCompatRatingBar,
 * makes bind fail with the given field or method name in the message.
 */
package me.mint.ui.rate;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class RateAppFragmentDialog$$ViewBinder<T extends RateAppFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.rate_btn, "method 'onRateClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRateClick(v);
      }
    });
  }

  /**
   * Only the rating bar is cleared, because the rate button is not kept in a field.
   */
  @Override public void unbind(T target) {
    target.mRatingBar = null;
  }
}

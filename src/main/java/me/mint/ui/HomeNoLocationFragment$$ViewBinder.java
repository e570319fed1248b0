/*
 * Wires the location button of HomeNoLocationFragment's layout to onTurnLocationOnButtonClick. No
 * fields are stored on the fragment, so unbind has nothing to clear.
 */
package me.mint.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class HomeNoLocationFragment$$ViewBinder<T extends me.mint.ui.HomeNoLocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks turn_location_on_button, this throws with the description, instead of
    // failing later on a null view.
    view = finder.findRequiredView(source, R.id.turn_location_on_button, "method 'onTurnLocationOnButtonClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener drops a tap that arrives while the previous one is still being
      // handled, so one quick double tap runs the handler once.
      @Override
      public void doClick(View p0) {
        target.onTurnLocationOnButtonClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}

/*
 * Attaches click handlers to the yes and no buttons, both routed to the dialog's single onClick
 * method, which tells them apart by view id. DebouncingOnClickListener drops a click that arrives
 * right after another, so a double tap does not fire twice.
 */
package me.mint.ui.rate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class RateAppFeedbackFragmentDialog$$ViewBinder<T extends RateAppFeedbackFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_yes, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_no, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nothing to clear: no view references are stored on the target, only listeners on the views.
   */
  @Override public void unbind(T target) {
  }
}

/*
 * Attaches a debounced click listener to the update button that calls onUpdateClicked; no fields
 * are bound, so unbind is empty.
 */
package me.mint.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class UpdateToRequiredVersionFragment$$ViewBinder<T extends UpdateToRequiredVersionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with the quoted method description if the layout has no update_button.
    view = finder.findRequiredView(source, R.id.update_button, "method 'onUpdateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}

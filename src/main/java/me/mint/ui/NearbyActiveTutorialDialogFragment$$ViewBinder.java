/*
 * Binds the tutorial dialog's OK button field by id and routes its clicks to onOkClicked. unbind
 * clears the field but leaves the click listener on the view.
 */
package me.mint.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.mint.R;

public class NearbyActiveTutorialDialogFragment$$ViewBinder<T extends NearbyActiveTutorialDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ok_button, "field 'mOpenSearchButton' and method 'onOkClicked'");
    target.mOpenSearchButton = finder.castView(view, R.id.ok_button, "field 'mOpenSearchButton'");
    // The debouncing listener ignores clicks that arrive in quick succession after one it has
    // handled, so a double tap calls onOkClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onOkClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mOpenSearchButton = null;
  }
}

/*
 * Finds the toolbar in FilterFragment's inflated layout and stores it in the fragment's field;
 * unbind clears it again. ButterKnife.bind and ButterKnife.unbind in FilterFragment reach these
 * two methods.
 */
package me.mint.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class FilterFragment$$ViewBinder<T extends me.mint.ui.FilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this id, the lookup throws, and the quoted text names the
    // field in the message.
    view = finder.findRequiredView(source, R.id.filter_toolbar, "field 'mFilterActionBarToolbar'");
    target.mFilterActionBarToolbar = finder.castView(view, R.id.filter_toolbar, "field 'mFilterActionBarToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mFilterActionBarToolbar = null;
  }
}

/*
 * Binds the picker fragment's toolbar and recycler fields by id from the inflated layout,
 * requiring each view to exist and casting it to the field's type. Unbind clears both fields.
 */
package me.mint.ui;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class MultiValuePickerFragment$$ViewBinder<T extends MultiValuePickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multi_value_picker_toolbar, "field 'mActionBarToolbar'");
    target.mActionBarToolbar = finder.castView(view, R.id.multi_value_picker_toolbar, "field 'mActionBarToolbar'");
    view = finder.findRequiredView(source, R.id.multi_value_picker_recycler, "field 'mValueRecycler'");
    target.mValueRecycler = finder.castView(view, R.id.multi_value_picker_recycler, "field 'mValueRecycler'");
  }

  /**
   * After this the fragment holds no view references, so bind must run again before either field
   * is used.
   */
  @Override public void unbind(T target) {
    target.mActionBarToolbar = null;
    target.mValueRecycler = null;
  }
}

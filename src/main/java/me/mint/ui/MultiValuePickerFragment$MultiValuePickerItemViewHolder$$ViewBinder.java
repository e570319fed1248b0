/*
 * Fills a picker row holder's three view fields by id, each required to exist. Only the text view
 * is cast; the check icon and the container are assigned as plain views, matching the holder's
 * View fields.
 */
package me.mint.ui;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class MultiValuePickerFragment$MultiValuePickerItemViewHolder$$ViewBinder<T extends MultiValuePickerFragment.MultiValuePickerItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multi_value_picker_item_text, "field 'mItemText'");
    target.mItemText = finder.castView(view, R.id.multi_value_picker_item_text, "field 'mItemText'");
    view = finder.findRequiredView(source, R.id.multi_value_checked_icon, "field 'mCheckedIcon'");
    target.mCheckedIcon = view;
    view = finder.findRequiredView(source, R.id.multi_value_item_parent_layout, "field 'mContainerLayout'");
    target.mContainerLayout = view;
  }

  /**
   * Clears the same three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mItemText = null;
    target.mCheckedIcon = null;
    target.mContainerLayout = null;
  }
}

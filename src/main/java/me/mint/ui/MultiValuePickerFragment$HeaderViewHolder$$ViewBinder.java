/*
 * Finds the header row's text view by id in the holder's layout, requires it to exist and casts it
 * into the holder's field. Unbind sets that field back to null.
 */
package me.mint.ui;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class MultiValuePickerFragment$HeaderViewHolder$$ViewBinder<T extends MultiValuePickerFragment.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multi_value_picker_header_text, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.multi_value_picker_header_text, "field 'mHeaderText'");
  }

  @Override public void unbind(T target) {
    target.mHeaderText = null;
  }
}

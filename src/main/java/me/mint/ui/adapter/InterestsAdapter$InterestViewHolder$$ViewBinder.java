/*
 * Wires the interest holder's three views, the interest_layout container, the photo_image image
 * and the name_text label, to their layout ids when bound, and each lookup throws if its id is
 * missing.
 */
package me.mint.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class InterestsAdapter$InterestViewHolder$$ViewBinder<T extends InterestsAdapter.InterestViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interest_layout, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, R.id.interest_layout, "field 'parentLayout'");
    view = finder.findRequiredView(source, R.id.photo_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.photo_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.name_text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    // Unbinding nulls all three fields so the holder drops its view references.
    target.parentLayout = null;
    target.imageView = null;
    target.textView = null;
  }
}

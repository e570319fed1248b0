/*
 * Looks up the two date TextViews that every chat holder shares and assigns them to the holder,
 * and nulls them on unbind so the holder keeps no view references. Subclass binders call this bind
 * first, then add their own fields.
 */
package me.mint.ui.adapter.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class AbstractChatViewHolder$$ViewBinder<T extends AbstractChatViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date_heading_text, "field 'dateHeadingTextView'");
    target.dateHeadingTextView = finder.castView(view, R.id.date_heading_text, "field 'dateHeadingTextView'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.date_text, "field 'dateTextView'");
  }

  @Override public void unbind(T target) {
    target.dateHeadingTextView = null;
    target.dateTextView = null;
  }
}

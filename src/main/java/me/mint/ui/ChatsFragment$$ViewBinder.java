/*
 * Binds ChatsFragment's list and empty-placeholder views by id, and unbind nulls both fields.
 */
package me.mint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatsFragment$$ViewBinder<T extends ChatsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chats_recycler_view, "field 'mChatsRecyclerView'");
    target.mChatsRecyclerView = finder.castView(view, R.id.chats_recycler_view, "field 'mChatsRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_placeholder, "field 'mEmptyPlaceholder'");
    // Stored without a cast because the field's type is plain View.
    target.mEmptyPlaceholder = view;
  }

  @Override public void unbind(T target) {
    target.mChatsRecyclerView = null;
    target.mEmptyPlaceholder = null;
  }
}

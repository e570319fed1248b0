/*
 * Connects a MutualFriendsLayout's header TextView and RecyclerView to the views with matching ids
 * found in source. It fails, naming the field, when one is missing or has the wrong type. unbind
 * sets both fields back to null.
 */
package me.mint.ui.profile.view;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class MutualFriendsLayout$$ViewBinder<T extends me.mint.ui.profile.view.MutualFriendsLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mutual_friends_text, "field 'headerText'");
    target.headerText = finder.castView(view, R.id.mutual_friends_text, "field 'headerText'");
    view = finder.findRequiredView(source, R.id.mutual_friends_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mutual_friends_recycler, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.headerText = null;
    target.recyclerView = null;
  }
}

/*
 * Looks up interests_recycler in source and stores it, cast to RecyclerView, in the target's
 * recyclerView field. A missing or mistyped view fails naming that field; unbind sets it back to
 * null.
 */
package me.mint.ui.profile.view;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class InterestsLayout$$ViewBinder<T extends me.mint.ui.profile.view.InterestsLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interests_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.interests_recycler, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

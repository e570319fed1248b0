/*
 * Connects BlocksFragment's three view fields to the views in an inflated layout. bind looks each
 * view up by id and casts it to the field's type. unbind clears the fields again, so the fragment
 * holds no views once its layout is gone.
 */
package me.mint.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.mint.R;

public class BlocksFragment$$ViewBinder<T extends BlocksFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found, and the quoted field name is the text
    // reported in that failure.
    view = finder.findRequiredView(source, R.id.blocks_toolbar, "field 'mBlocksActionBarToolbar'");
    target.mBlocksActionBarToolbar = finder.castView(view, R.id.blocks_toolbar, "field 'mBlocksActionBarToolbar'");
    view = finder.findRequiredView(source, R.id.blocks_recycler_view, "field 'mBlocksRecyclerView'");
    target.mBlocksRecyclerView = finder.castView(view, R.id.blocks_recycler_view, "field 'mBlocksRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_blocked_users_text, "field 'mNoBlockedUsersText'");
    target.mNoBlockedUsersText = finder.castView(view, R.id.no_blocked_users_text, "field 'mNoBlockedUsersText'");
  }

  @Override public void unbind(T target) {
    target.mBlocksActionBarToolbar = null;
    target.mBlocksRecyclerView = null;
    target.mNoBlockedUsersText = null;
  }
}

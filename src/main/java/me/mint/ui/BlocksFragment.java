/*
 * Shows the list of blocked users. A cursor loader with id 1 queries the blocks table, newest
 * first, and its callbacks feed the BlocksAdapter and switch between the list and a "no blocked
 * users" text. onCreateView binds the views, injects dependencies and installs the toolbar as the
 * activity's action bar. onViewCreated then configures that bar and the RecyclerView, so both must
 * have run before onResume starts the loader.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.ui.adapter.BlocksAdapter;
import me.mint.ui.view.DividerItemDecoration;

public class BlocksFragment extends com.trello.rxlifecycle.components.support.RxFragment {

  @Inject ContentResolver contentResolver;
  @Inject Picasso bus;
  @Inject LocalBroadcastManager localBroadcastManager;
  @Inject Analytics analyticsTracker;

  @Bind(R.id.blocks_toolbar) Toolbar mBlocksActionBarToolbar;
  @Bind(R.id.blocks_recycler_view) RecyclerView mBlocksRecyclerView;
  @Bind(R.id.no_blocked_users_text) TextView mNoBlockedUsersText;

  @Inject RefWatcher refWatcher;

  private BlocksAdapter blocksAdapter;
  /**
   * Created along with the fragment, so the same callbacks object serves the loader on every
   * resume.
   */
  private BlocksCursorCallbacks loaderCallbacks = new BlocksCursorCallbacks();

  @Override public void onResume() {
    super.onResume();
    // initLoader reuses loader 1 if it already exists, so returning to the screen delivers the
    // current cursor instead of building a new query.
    getLoaderManager().initLoader(1, null, loaderCallbacks);
    analyticsTracker.trackScreen("BlocksScreen");
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // After this call the bound view fields are null.
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_blocks, container, false);
    // Binding must come before setSupportActionBar, because the toolbar field is null until then.
    // Injection here also happens before onResume reads analyticsTracker.
    ButterKnife.bind(this, view);
    MintApp.from(getActivity()).getAppComponent().inject(this);
    ((MainActivity) getActivity()).setSupportActionBar(mBlocksActionBarToolbar);
    setHasOptionsMenu(true);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getSupportActionBar returns the toolbar installed in onCreateView. The title is hidden and
    // the home button becomes the back arrow that onOptionsItemSelected handles.
    ActionBar mainActionBar = ((MainActivity) getActivity()).getSupportActionBar();
    mainActionBar.setDisplayShowTitleEnabled(false);
    mainActionBar.setDisplayHomeAsUpEnabled(true);
    mainActionBar.setDisplayShowHomeEnabled(true);
    mainActionBar.setHomeAsUpIndicator(R.drawable.ic_back);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mBlocksRecyclerView.setLayoutManager(linearLayoutManager);
    // No cursor is passed here; it arrives later through swapCursor in onLoadFinished.
    blocksAdapter = new BlocksAdapter(getActivity(), bus, localBroadcastManager);
    mBlocksRecyclerView.setAdapter(blocksAdapter);
    Drawable divider = getResources().getDrawable(R.drawable.shape_list_divider_with_padding);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider, false, true);
    mBlocksRecyclerView.addItemDecoration(dividerItemDecoration);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow behaves like the system back button; every other item falls through to the
      // default handling.
      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  // ==============================================================================================
  // Inner classes
  // ==============================================================================================

  private class BlocksCursorCallbacks extends CursorLoaderCallbacks {
    /**
     * Only id 1 is known, and any other id throws, so a new loader needs a case both here and in
     * onLoadFinished.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
      Loader<Cursor> loader;
      switch (id) {
        case 1:
          CursorLoader blockedUsersLoader = new CursorLoader(getActivity());
          blockedUsersLoader.setUri(MintDbContract.BlocksTable.fullUri);
          blockedUsersLoader.setProjection(new String[] { "profiles.rowid", "user_id", "first_name", "avatar_url" });
          blockedUsersLoader.setSortOrder("created_time desc");
          loader = blockedUsersLoader;
          break;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + id);
      }
      return loader;
    }

    @Override public void onLoaderReset(Loader<Cursor> cursorLoader) {
      switch (cursorLoader.getId()) {
        case 1:
          // Detaches the old cursor from the adapter when the loader is reset.
          blocksAdapter.swapCursor(null);
          break;
      }
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
      switch (loader.getId()) {
        case 1:
          // An empty result hides the list (INVISIBLE still keeps its layout space) and shows the
          // empty text. Any rows reverse this.
          if (cursor.getCount() == 0) {
            mBlocksRecyclerView.setVisibility(View.INVISIBLE);
            mNoBlockedUsersText.setVisibility(View.VISIBLE);
          } else {
            mBlocksRecyclerView.setVisibility(View.VISIBLE);
            mNoBlockedUsersText.setVisibility(View.INVISIBLE);
          }
          blocksAdapter.swapCursor(cursor);
          // Registers the cursor for change notifications on the blocks content URI, so a change
          // there makes the loader deliver a fresh cursor.
          cursor.setNotificationUri(contentResolver, MintDbContract.BlocksTable.contentUri);
          break;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }
    }
  }
}

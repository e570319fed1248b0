/*
 * Abstract base fragment that shows Spotify tracks in a grid RecyclerView with endless scrolling.
 * It marks which tracks are saved and which are stored for the current user. onViewCreated binds
 * the views, builds the adapter and scroller, and subscribes to trackIdsSource for the saved ids.
 * It then starts a cursor loader on the profile media table, and each loaded result becomes the
 * adapter's highlighted ids.
 */
package me.mint.ui.spotify;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.google.common.collect.ImmutableSet;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import timber.log.Timber;

import java.util.HashSet;
import java.util.Set;

import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.rx.ErrorAction;
import me.mint.ui.adapter.SpotifyTrackAdapter;
import me.mint.ui.endless.EndlessScroller;
import me.mint.ui.view.ScrollingRecyclerViewGridLayoutManager;

import rx.android.schedulers.AndroidSchedulers;

public abstract class ASpotifyTracksFragment extends RxFragment
    implements EndlessScroller.LoadMoreCallback {

  /**
   * None of these fields is assigned here. They must be set before onViewCreated, because
   * setupRecyclerView reads sizeSupplier, bitmapCache and picasso, and the loader reads
   * userIdSupplier.
   */
  RefWatcher refWatcher;
  ContentResolver contentResolver;
  ObservableValue<Integer> sizeSupplier;
  SpotifyRepository spotifyDataSource;
  Preference<String> userIdSupplier;
  ObservableValue<ImmutableSet<String>> trackIdsSource;
  Picasso picasso;

  @Bind(R.id.spotify_tracks_recycler) RecyclerView mSpotifyTracksRecyclerView;
  @Bind(R.id.empty_placeholder) View mEmptyPlaceholder;

  protected SpotifyTrackAdapter trackAdapter;
  protected final TrackLoaderCallbacks trackLoaderCallbacks = new TrackLoaderCallbacks();
  protected EndlessScroller playbackController;
  LocalBroadcastManager bitmapCache;

  protected void showRecycler() {
    mEmptyPlaceholder.setVisibility(View.GONE);
    mSpotifyTracksRecyclerView.setVisibility(View.VISIBLE);
  }

  protected void showPlaceholder() {
    // INVISIBLE rather than GONE keeps the recycler's space in the layout while the placeholder is
    // shown.
    mSpotifyTracksRecyclerView.setVisibility(View.INVISIBLE);
    mEmptyPlaceholder.setVisibility(View.VISIBLE);
  }

  private void setupRecyclerView() {
    // The number of columns comes from a resource, so it can differ per screen configuration.
    int grid = getResources().getInteger(R.integer.spotify_tracks_per_row_search);
    ScrollingRecyclerViewGridLayoutManager searchLayoutManager =
      new ScrollingRecyclerViewGridLayoutManager(getActivity(), grid, 1, false, 500);
    mSpotifyTracksRecyclerView.setLayoutManager(searchLayoutManager);

    trackAdapter =
        new SpotifyTrackAdapter(getActivity(), bitmapCache, picasso, sizeSupplier.getValue());
    // Stable ids let the RecyclerView match items across data changes, so the adapter must return
    // a consistent id for each track.
    trackAdapter.setHasStableIds(true);
    mSpotifyTracksRecyclerView.setAdapter(trackAdapter);
  }

  @Override public void onDestroy() {
    Timber.d("onDestroy");
    super.onDestroy();
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, because setupRecyclerView and the EndlessScroller both use
    // mSpotifyTracksRecyclerView.
    ButterKnife.bind(this, view);
    setupRecyclerView();
    playbackController =
        new EndlessScroller.Builder(mSpotifyTracksRecyclerView, this).setVisibleThreshold(5)
            .build();
    // bindToLifecycle ends the subscription at the matching lifecycle event, and observeOn moves
    // the adapter updates onto the main thread.
    trackIdsSource.getObservable()
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(m -> trackAdapter.setSavedIds(m), new ErrorAction());
    // Loader id 1 is the only id that the TrackLoaderCallbacks switches accept; any other id
    // throws IllegalArgumentException.
    getLoaderManager().initLoader(1, null, trackLoaderCallbacks);
  }

  /** Loads the Spotify media ids stored for the current user. */
  private class TrackLoaderCallbacks extends CursorLoaderCallbacks {

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      switch (id) {
        case 1:
          CursorLoader cursorLoader = new CursorLoader(getContext());
          cursorLoader.setUri(MintDbContract.ProfileSpotifyMediaTable.contentUri);
          cursorLoader.setProjection(new String[] {"spotify_media_id"});
          cursorLoader.setSelection("user_id = ?");
          // The user id is read once, when the loader is created, so a later change to the
          // preference does not alter this query.
          cursorLoader.setSelectionArgs(new String[] {userIdSupplier.get()});
          return cursorLoader;
        default:
          throw new IllegalArgumentException("Unexpected loader id: " + id);
      }
    }

    @Override protected void onSafeLoadFinished(Loader<Cursor> loader, Cursor data) {
      switch (loader.getId()) {
        case 1:
          Set<String> trackIds = new HashSet<>();
          final int trackCol = data.getColumnIndex("spotify_media_id");
          // On an empty cursor moveToFirst fails and isAfterLast is already true, so the set stays
          // empty and the highlights are cleared. Duplicate ids collapse into one entry in the
          // HashSet.
          data.moveToFirst();
          while (!data.isAfterLast()) {
            String trackId = data.getString(trackCol);
            trackIds.add(trackId);
            data.moveToNext();
          }
          trackAdapter.setHighlightedIds(ImmutableSet.copyOf(trackIds));
          // Ties the delivered cursor to the table's content URI, so changes to that table are
          // reported to observers registered on the cursor.
          data.setNotificationUri(contentResolver,
              MintDbContract.ProfileSpotifyMediaTable.contentUri);
          break;
        default:
          throw new IllegalArgumentException("Unexpected loader id: " + loader.getId());
      }
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {
      switch (loader.getId()) {
        case 1:
          // The cursor is not kept anywhere, so there is nothing to release on reset.
          break;
        default:
          throw new IllegalArgumentException("Unexpected loader id: " + loader.getId());
      }
    }
  }
}

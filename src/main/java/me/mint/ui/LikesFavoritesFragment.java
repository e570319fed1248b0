/*
 * Shows the user's favorites in a grid fed by two cursor loaders over the same filtered,
 * newest-first query. Loader 1 backs the adapter and loader 3 supplies avatar URLs for
 * prefetching, while loader 2 is restarted after every loader 1 result to count favorites and
 * choose between the grid and the empty placeholder. Search text arrives by local broadcast, goes
 * through the adapter's filter to the query provider, and reinitialises loaders 1 and 3 with the
 * new text. A scroll prefetch listener pushes positions into two subjects: one prefetches avatars
 * from the loader 3 cursor, the other cancels image requests by cache key.
 */
package me.mint.ui;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.adapter.FavoritesAdapter;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.ui.view.ScrollingRecyclerViewGridLayoutManager;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.ImagePrefetcher;
import me.mint.utils.LoaderUtils;
import me.mint.utils.Logger;
import me.mint.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class LikesFavoritesFragment extends RxFragment {

  @Bind(R.id.empty_placeholder)
  View mEmptyPlaceholder;

  @Bind(R.id.favorites_recycler_view)
  RecyclerView mFavoritesRecyclerView;

  /**
   * Nothing in this class assigns these fields; they stay null until the app component's inject
   * call in onViewCreated sets them, so they are used only after that.
   */
  Picasso favoritesBus;
  Picasso avatarBus;

  FavoritesAdapter favoritesAdapter;

  ObservableValue<Integer> rowWidthPref;
  ObservableValue<Integer> thumbSizePref;
  ObservableValue<Integer> favoritesCountPref;
  ObservableValue<Integer> columnCountPref;

  ContentResolver contentResolver;

  LocalBroadcastManager localBroadcastManager;

  RefWatcher refWatcher;

  /**
   * Last search text handed to loaders 1 and 3; null until the first query arrives, and compared
   * with each new query so an unchanged query does not restart the loaders.
   */
  CharSequence searchQuery;
  /**
   * Loader 3's cursor itself, not a copy, read by the avatar stream; set in onLoadFinished and
   * cleared in onLoaderReset.
   */
  Cursor favoritesCursor;

  /**
   * Positions whose image requests should be cancelled, fed by onCancelItem of scrollListener.
   */
  final PublishSubject<Integer> preloadPositions = PublishSubject.create();
  /**
   * Positions whose avatars should be prefetched, fed by onPrefetchItem of scrollListener.
   */
  final PublishSubject<Integer> avatarPositions = PublishSubject.create();

  private FavoritesLoaderCallbacks loaderCallbacks = new FavoritesLoaderCallbacks();

  @Override
  public void onResume() {
    super.onResume();
    // Registered here and unregistered in onPause, so these broadcasts reach the fragment only
    // while it is resumed.
    localBroadcastManager.registerReceiver(scrollToTopReceiver, new IntentFilter("broadcastScrollFavoritesToTop"));
    localBroadcastManager.registerReceiver(searchFilterReceiver, new IntentFilter("broadcastSearchFilterFavorites"));
    // Each resume resets the adapter filter to an empty query; the first time it reaches the query
    // provider, the empty query differs from the null searchQuery, so loaders 1 and 3 are
    // reinitialised once with empty text.
    clearSearchFilter();
  }

  @Override
  public void onPause() {
    super.onPause();
    localBroadcastManager.unregisterReceiver(scrollToTopReceiver);
    localBroadcastManager.unregisterReceiver(searchFilterReceiver);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the bound view fields before the leak watcher is told to watch this fragment.
    butterknife.ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_likes_favorites, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // Binding must come before injection and both before setupRecyclerView, which reads the bound
    // list and the injected image loaders, preferences and broadcast manager.
    MintApp.from(getActivity()).getAppComponent().inject(this);

    setupRecyclerView();

    // Loader 2 is not started here; onLoadFinished for loader 1 restarts it after each list
    // result.
    getLoaderManager().initLoader(1, null, loaderCallbacks);

    getLoaderManager().initLoader(3, null, loaderCallbacks);
  }

  private void setupRecyclerView() {
    int itemsPerRow = getResources().getInteger(R.integer.admirers_favorites_per_row);

    // The grid's span count is the per-row item count read from resources; the same count sizes
    // the prefetch window in subscribeImageStreams.
    ScrollingRecyclerViewGridLayoutManager layoutManager = new ScrollingRecyclerViewGridLayoutManager(getActivity(), itemsPerRow, 1, false, 500);

    mFavoritesRecyclerView.setLayoutManager(layoutManager);

    // columnCountPref is read once here as a plain value, so a later change to it does not reach
    // this adapter, while rowWidthPref and thumbSizePref are passed as observable values.
    favoritesAdapter = new FavoritesAdapter(getActivity(), favoritesBus, avatarBus, rowWidthPref, thumbSizePref, columnCountPref.getValue());
    // Stable ids must be set before the adapter is attached on the next line; RecyclerView rejects
    // the change once an adapter has observers.
    favoritesAdapter.setHasStableIds(true);

    mFavoritesRecyclerView.setAdapter(favoritesAdapter);
    mFavoritesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a user drag hides search; settling or programmatic scrolls, such as
        // the smooth scroll to top, do not.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          localBroadcastManager.sendBroadcast(new Intent("broadcastHideSearch"));
        }
      }
    });

    // The provider itself returns null; filtered rows reach the adapter later through
    // onLoadFinished for loader 1, so a filter call only triggers a reload.
    favoritesAdapter.setFilterQueryProvider(searchQuery -> {
      // The comparison, loader reinit and field write run on the main thread through subscribeOn,
      // whichever thread calls the provider.
      Observable.fromCallable(() -> {
        // Example: typing "a" then "an" reinitialises both loaders twice, and sending "an" again
        // changes nothing because it equals the stored query.
        if (!TextUtils.equals(this.searchQuery, searchQuery)) {
          Bundle extras = new Bundle();
          extras.putCharSequence("LOADER_EXTRA_FAVORITES_LOADER_SEARCH_TEXT", searchQuery);
          LoaderUtils.reinitLoader(getLoaderManager(), 1, extras, loaderCallbacks);
          LoaderUtils.reinitLoader(getLoaderManager(), 3, extras, loaderCallbacks);
          this.searchQuery = searchQuery;
        }
        return null;
      }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber());
      return null;
    });

    subscribeImageStreams(itemsPerRow);
  }

  private void subscribeImageStreams(int itemsPerRow) {
    // distinctUntilChanged drops only a repeat of the previous position, so 5, 5, 6, 5 cancels 5,
    // 6, 5; onBackpressureDrop discards positions the chain cannot take yet, and cancelTag runs on
    // the main thread.
    preloadPositions
        .compose(this.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .onBackpressureDrop()
        .distinctUntilChanged()
        .map(position -> ImagePrefetcher.cacheKey(favoritesAdapter, position))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(cacheKey -> favoritesBus.cancelTag(cacheKey), e -> Logger.logError(e, "could not cancel chat preload"));

    // Reads avatar_url from loader 3's cursor at the position; a missing cursor or out-of-range
    // position gives null, which is filtered out so nothing is fetched. The prefetch gets the same
    // adapter cache key that the cancel stream computes for that position.
    avatarPositions
        .compose(this.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .onBackpressureDrop()
        .distinctUntilChanged()
        .flatMap(position -> Observable.fromCallable(() -> {
          if (favoritesCursor != null && favoritesCursor.moveToPosition(position)) {
            int index = favoritesCursor.getColumnIndex("avatar_url");
            return favoritesCursor.getString(index);
          }
          return null;
        }).filter(avatarUrl -> avatarUrl != null).flatMap(avatarUrl -> AvatarPrefetchUtils
            .prefetchAdmirerAvatar(favoritesBus, getResources(), avatarUrl, ImagePrefetcher.cacheKey(favoritesAdapter, position)))
        )
        .subscribe(new EmptySubscriber());

    // The count passed is three rows of items, for example 12 when a row holds 4; the subscription
    // starts on the main thread and later work is observed on io.
    ListPrefetcher.prefetchOnScroll(scrollListener, mFavoritesRecyclerView, itemsPerRow * 3)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.io())
        .compose(this.bindToLifecycle())
        .subscribe(new EmptySubscriber());
  }

  void showContent() {
    mEmptyPlaceholder.setVisibility(View.GONE);
    mFavoritesRecyclerView.setVisibility(View.VISIBLE);
  }

  /**
   * The list is made INVISIBLE rather than GONE, so it keeps its layout space while the
   * placeholder shows.
   */
  void showEmptyState() {
    mFavoritesRecyclerView.setVisibility(View.INVISIBLE);
    mEmptyPlaceholder.setVisibility(View.VISIBLE);
  }

  private final BroadcastReceiver searchFilterReceiver = new UiAvailableBroadcastReceiver(this) {
    @Override
    public void deliverResult(final Context context, Intent intent) {
      // A missing "filter" extra gives null, which is passed to the adapter filter as is.
      final CharSequence searchFilter = intent.getCharSequenceExtra("filter");
      favoritesAdapter.getFilter().filter(searchFilter);
    }
  };

  private final BroadcastReceiver scrollToTopReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, Intent intent) {
      // LikesFragment sends this when the favorites tab is tapped while already selected.
      mFavoritesRecyclerView.smoothScrollToPosition(0);
    }
  };

  /**
   * One callbacks object serves three loader ids: 1 gives rows for the adapter, 2 a count of
   * favorites, 3 avatar URLs in the same order as 1; any other id throws.
   */
  private class FavoritesLoaderCallbacks extends CursorLoaderCallbacks {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      switch (id) {
        case 1:
          final CursorLoader queryBuilder = new CursorLoader(LikesFavoritesFragment.this.getActivity());

          queryBuilder.setUri(MintDbContract.FavoritesTable.fullUri);

          queryBuilder.setProjection(new String[] {
              "rowid",
              "user_id",
              "created_time",
              "first_name",
              "avatar_url",
              "url",
              "admirer_id",
          });

          // Null args, as from the first initLoader, and blank text both take the unfiltered
          // branch, so clearing the search restores the full list.
          if (args == null || StringUtils.isBlank(args.getCharSequence("LOADER_EXTRA_FAVORITES_LOADER_SEARCH_TEXT"))) {
            queryBuilder.setSelection("favorites.sync_state != ? AND profile_photos.position = ?");

            queryBuilder.setSelectionArgs(new String[] {String.valueOf(2), String.valueOf(1)});
          } else {
            // prefix match on the normalized first name
            String searchText = args.getCharSequence("LOADER_EXTRA_FAVORITES_LOADER_SEARCH_TEXT") + "%";
            // Example: text "an" becomes the pattern "an%", matching names that start with "an";
            // the text is bound as a selection argument, not pasted into the SQL.
            queryBuilder.setSelection("favorites.sync_state != ? AND profile_photos.position = ? AND profiles.normalized_first_name LIKE ?");

            queryBuilder.setSelectionArgs(new String[] {String.valueOf(2), String.valueOf(1), String.valueOf(searchText)});
          }

          // Newest favorites come first, and loader 3 uses the same order so positions line up.
          queryBuilder.setSortOrder("favorites.created_time desc");

          return queryBuilder;
        case 2:
          // Counts rows on contentUri with only the sync_state condition, so search text does not
          // change the count and the empty state reflects all favorites, not just the filtered
          // ones.
          final CursorLoader queryCounterBuilder = new CursorLoader(LikesFavoritesFragment.this.getActivity());
          queryCounterBuilder.setUri(MintDbContract.FavoritesTable.contentUri);
          queryCounterBuilder.setProjection(new String[] {"user_id"});
          queryCounterBuilder.setSelection("favorites.sync_state != ?");
          queryCounterBuilder.setSelectionArgs(new String[] {String.valueOf(2)});
          return queryCounterBuilder;
        case 3:
          final CursorLoader queryAvatarBuilder = new CursorLoader(LikesFavoritesFragment.this.getActivity());
          // Sorted by created_time desc, the same order as loader 1. Selection and search text
          // match loader 1, so both cursors hold the same rows.
          queryAvatarBuilder.setUri(MintDbContract.FavoritesTable.fullUri);
          // Only avatar_url is projected, the single column the avatar stream reads.
          queryAvatarBuilder.setProjection(new String[] {"avatar_url"});
          if (args == null || StringUtils.isBlank(args.getCharSequence("LOADER_EXTRA_FAVORITES_LOADER_SEARCH_TEXT"))) {
            queryAvatarBuilder.setSelection("favorites.sync_state != ? AND profile_photos.position = ?");
            queryAvatarBuilder.setSelectionArgs(new String[] {String.valueOf(2), String.valueOf(1)});
          } else {
            String searchText = args.getCharSequence("LOADER_EXTRA_FAVORITES_LOADER_SEARCH_TEXT") + "%";
            queryAvatarBuilder.setSelection("favorites.sync_state != ? AND profile_photos.position = ? AND profiles.normalized_first_name LIKE ?");
            queryAvatarBuilder.setSelectionArgs(new String[] {String.valueOf(2), String.valueOf(1), String.valueOf(searchText)});
          }
          queryAvatarBuilder.setSortOrder("favorites.created_time desc");
          return queryAvatarBuilder;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + id);
      }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
      switch (loader.getId()) {
        case 1:
          // Releases the adapter's cursor before the loader closes it.
          favoritesAdapter.swapCursor((Cursor) null);
          break;
        case 2:
          break; // nothing to release
        case 3:
          // Clearing the field keeps the avatar stream from reading a cursor the loader is about
          // to close; with null it emits nothing.
          favoritesCursor = null;
          break;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
      switch (loader.getId()) {
        case 1:
          favoritesAdapter.swapCursor(cursor);
          // Registers the cursor for changes on the favorites content URI, so a notifyChange there
          // reloads loader 1.
          cursor.setNotificationUri(contentResolver, MintDbContract.FavoritesTable.contentUri);
          // restartLoader rather than initLoader forces a fresh count after each list result,
          // since initLoader would reuse the existing loader and its old data.
          getLoaderManager().restartLoader(2, null, this);
          break;
        case 2:
          final int count = cursor.getCount();
          // The count is published before the views toggle; zero shows the placeholder and any
          // other count the grid.
          favoritesCountPref.setValue(count);
          if (count == 0) {
            showEmptyState();
          } else {
            showContent();
          }
          break;
        case 3:
          favoritesCursor = cursor;
          break;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }
    }
  }

  /**
   * Bridges ListPrefetcher to the two subjects: positions to prefetch go to avatarPositions and
   * positions to cancel go to preloadPositions.
   */
  private final ListPrefetcher.PrefetchListener scrollListener = new ListPrefetcher.PrefetchListener() {
    @Override
    public void onPrefetchItem(int position) {
      avatarPositions.onNext(position);
    }

    @Override
    public void onCancelItem(int position) {
      preloadPositions.onNext(position);
    }
  };

  public void clearSearchFilter() {
    // The adapter is null until onViewCreated, so calls before then are ignored.
    if (favoritesAdapter != null) {
      favoritesAdapter.getFilter().filter("");
    }
  }
}

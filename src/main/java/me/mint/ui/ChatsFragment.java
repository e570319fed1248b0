/*
 * Shows the list of chats, keeps an unseen-chat count, and prefetches avatars while the list
 * scrolls. Four cursor loaders share one callbacks object. Id 1 returns chat ids and drives the
 * empty placeholder and hasChatsRelay. Id 3 feeds the ChatsAdapter, and id 4 reads only avatar
 * URLs into the cursor field for prefetching. Id 2 counts unseen chats for UnseenChatCountReceiver
 * and the unseenCount preference. A search filter arrives by local broadcast, passes through the
 * adapter's filter into searchSubject, and restarts loaders 3 and 4 with a "filter" argument.
 */
package me.mint.ui;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.rx.ErrorAction;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.adapter.ChatsAdapter;
import me.mint.ui.view.DividerItemDecoration;
import me.mint.ui.view.ScrollingLinearLayoutManager;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.ImagePrefetcher;
import me.mint.utils.LoaderUtils;
import me.mint.utils.Logger;
import me.mint.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class ChatsFragment extends com.trello.rxlifecycle.components.support.RxFragment {

  // ==============================================================================================
  // Injected fields
  // ==============================================================================================

  @Inject ContentResolver contentResolver;
  @Inject Picasso bus;
  @Inject LocalBroadcastManager localBroadcastManager;
  @Inject Analytics analyticsTracker;
  /**
   * Lower bound in loader 2's selection; each change to it restarts that loader.
   */
  @Inject Preference<Long> lastReadTime;
  /**
   * Overwritten with loader 2's row count every time that loader finishes.
   */
  @Inject Preference<Integer> unseenCount;
  /**
   * Set by loader 1: true when at least one chat is in state 0.
   */
  @Inject ObservableValue<Boolean> hasChatsRelay;
  /**
   * Set on each scroll-state change: true only when the first item is fully visible.
   */
  @Inject ObservableValue<Boolean> atTopRelay;
  @Inject RefWatcher refWatcher;

  // ==============================================================================================
  // Injected views
  // ==============================================================================================

  @Bind(R.id.chats_recycler_view) RecyclerView mChatsRecyclerView;
  @Bind(R.id.empty_placeholder) View mEmptyPlaceholder;

  // ==============================================================================================
  // Internal fields
  // ==============================================================================================

  private ChatsAdapter chatsAdapter;
  private ScrollingLinearLayoutManager layoutManager;
  /**
   * Carries filter strings from the adapter's FilterQueryProvider to the loader restarts
   * subscribed in onResume.
   */
  private final Subject<String, String> searchSubject = PublishSubject.create();
  private final ChatsCursorCallbacks loaderCallbacks = new ChatsCursorCallbacks();

  /**
   * Cursor from loader 4 holding only avatar_url. Its rows line up with the adapter's rows because
   * loaders 3 and 4 share selection and sort order, and the prefetch pipeline reads it by adapter
   * position. It is null until loader 4 finishes and again after that loader resets.
   */
  private Cursor cursor;

  private final BroadcastReceiver scrollToTopReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      mChatsRecyclerView.smoothScrollToPosition(0);
    }
  };

  private final BroadcastReceiver searchReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      CharSequence searchFilter = intent.getCharSequenceExtra("filter");
      // Hands the text to the adapter's filter; the query provider installed in setupRecyclerView
      // pushes it into searchSubject.
      chatsAdapter.getFilter().filter(searchFilter);
    }
  };

  // ==============================================================================================
  // Fragment Lifecycle
  // ==============================================================================================

  @Override public void onResume() {
    super.onResume();
    // Each emitted last-read time restarts loader 2, so its selection argument, read in
    // onCreateLoader, picks up the new value. Because it is bound in onResume, bindToLifecycle
    // ends the subscription on pause.
    lastReadTime.asObservable()
        .compose(bindToLifecycle())
        .subscribe(lastReadTimeMillis ->
                getLoaderManager().restartLoader(2, null, loaderCallbacks),
            new ErrorAction());
    // Loaders 1, 4 and 3 are requested with null arguments, which onCreateLoader treats as no
    // filter.
    LoaderUtils.reinitLoader(getLoaderManager(),
        1,
        null,
        loaderCallbacks);
    LoaderUtils.reinitLoader(getLoaderManager(),
        4,
        null,
        loaderCallbacks);
    LoaderUtils.reinitLoader(getLoaderManager(),
        3,
        null,
        loaderCallbacks);
    // Registered here and unregistered in onPause, so both broadcasts are handled only while the
    // fragment is resumed.
    localBroadcastManager.registerReceiver(searchReceiver, new IntentFilter("broadcastSearchFilter"));
    localBroadcastManager.registerReceiver(scrollToTopReceiver, new IntentFilter("broadcastScrollChatsToTop"));

    // observeOn moves each search onto the main thread before the loaders are touched. Both
    // loaders get the same args so their rows stay aligned; for example, "an" selects the names
    // starting with "an" in each.
    searchSubject.asObservable()
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(searchString -> {
          Bundle args = new Bundle();
          args.putCharSequence("filter", searchString);
          LoaderUtils.reinitLoader(getLoaderManager(),
              3,
              args,
              loaderCallbacks);
          LoaderUtils.reinitLoader(getLoaderManager(),
              4,
              args,
              loaderCallbacks);
        }, new ErrorAction());

  }

  @Override public void onPause() {
    super.onPause();
    localBroadcastManager.unregisterReceiver(searchReceiver);
    localBroadcastManager.unregisterReceiver(scrollToTopReceiver);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_chats, container, false);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding and injection must precede setupRecyclerView, which uses the bound list and the
    // injected bus, broadcast manager and relays.
    ButterKnife.bind(this, view);
    MintApp.from(getActivity()).getAppComponent().inject(this);

    setupRecyclerView();
  }

  private void setupRecyclerView() {
    layoutManager = new ScrollingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false, 500);
    mChatsRecyclerView.setLayoutManager(layoutManager);
    chatsAdapter = new ChatsAdapter(getActivity(), getResources(), bus, localBroadcastManager);
    // The provider only forwards the text to searchSubject and returns null; the actual re-query
    // happens through loaders 3 and 4.
    chatsAdapter.setFilterQueryProvider(searchString -> {
      searchSubject.onNext(searchString.toString());
      return null;
    });
    mChatsRecyclerView.setAdapter(chatsAdapter);
    // Any touch-down on the list broadcasts a request to hide the search. Returning false leaves
    // the event to the RecyclerView, so scrolling still works.
    mChatsRecyclerView.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        localBroadcastManager.sendBroadcast(new Intent("broadcastHideSearch"));
      }
      return false;
    });

    mChatsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          localBroadcastManager.sendBroadcast(new Intent("broadcastHideSearch"));
        }

        // findFirstCompletelyVisibleItemPosition gives 0 when the top item is fully shown and -1
        // when no item is, such as on an empty list. So the relay is true only at the very top.
        atTopRelay.setValue(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
      }
    });
    // Called after the RecyclerView is bound, because prefetchOnScroll attaches to it.
    subscribeStreams();

    Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.shape_list_divider_with_padding_for_chats);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider, false, true);
    mChatsRecyclerView.addItemDecoration(dividerItemDecoration);
  }

  // ==============================================================================================
  // Prefetch
  // ==============================================================================================

  private final PublishSubject<Integer> preloadSubject = PublishSubject.create();
  private final PublishSubject<Integer> avatarLoadSubject = PublishSubject.create();

  /**
   * Routes ListPrefetcher callbacks into the two subjects: positions to prefetch go to
   * avatarLoadSubject, and cancelled positions go to preloadSubject.
   */
  private final ListPrefetcher.PrefetchListener scrollListener = new ListPrefetcher.PrefetchListener() {
    @Override public void onPrefetchItem(int position) {
      avatarLoadSubject.onNext(position);
    }

    @Override public void onCancelItem(int position) {
      preloadSubject.onNext(position);
    }
  };

  private void subscribeStreams() {

    // Cancel path: each position becomes the cache key ImagePrefetcher builds for it, and
    // bus.cancelTag runs with that key on the main thread. distinctUntilChanged drops an immediate
    // repeat, so positions 5, 5, 6 give two cancels. Because it is bound in onViewCreated, the
    // stream ends on destroy view.
    preloadSubject.compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .onBackpressureDrop()
        .distinctUntilChanged()
        .map(position -> ImagePrefetcher.cacheKey(chatsAdapter, position))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(cacheKey -> bus.cancelTag(cacheKey),
            throwable -> Logger.logError(throwable,
                "could not cancel chat preload"));

    // Prefetch path: reads avatar_url at the position from the loader-4 cursor and drops nulls (no
    // cursor, a position past the end, or a null URL). It then prefetches the image scaled to
    // chats_avatar_size, using a cache key built the same way as in the cancel path.
    avatarLoadSubject.compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .onBackpressureDrop()
        .distinctUntilChanged()
        .flatMap(position -> Observable.fromCallable(() -> {
          // moveToPosition returns false for positions outside 0 to count-1, for example 12 on a
          // 10-row cursor, so such positions yield no URL.
          if (cursor != null && cursor.moveToPosition(position)) {
            int urlIndex = cursor.getColumnIndex("avatar_url");
            return cursor.getString(urlIndex);
          } else {
            return null;
          }
        }).filter(url -> url != null)
            .flatMap(url -> {
              String cacheKey = ImagePrefetcher.cacheKey(chatsAdapter, position);
              return AvatarPrefetchUtils.prefetchAvatarScaled(bus,
                  getResources(),
                  url,
                  R.dimen.chats_avatar_size,
                  cacheKey);
            }))
        .subscribe(new EmptySubscriber());

    // Hooks scrollListener to the list's scrolling; bindToLifecycle ends this subscription when
    // the view is destroyed.
    ListPrefetcher.prefetchOnScroll(scrollListener, mChatsRecyclerView, 10)
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new EmptySubscriber());
  }

  // ==============================================================================================
  // Loaders
  // ==============================================================================================

  private class ChatsCursorCallbacks extends CursorLoaderCallbacks {
    /**
     * Builds one of four loaders by id, and an unknown id throws. Loader 2 queries
     * ChatsTable.contentUri; the others use fullUri.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      Loader<Cursor> loader;
      switch (id) {
        // Fetches only the ids of chats in state 0, which is enough to tell whether any chat
        // exists.
        case 1:
          CursorLoader chatsListLoader = new CursorLoader(getActivity());
          chatsListLoader.setUri(MintDbContract.ChatsTable.fullUri);
          chatsListLoader.setProjection(new String[] { "id" });
          chatsListLoader.setSelection("chats.state = ?");
          chatsListLoader.setSelectionArgs(new String[] { String.valueOf(0) });
          chatsListLoader.setSortOrder("last_message_time desc");
          loader = chatsListLoader;
          break;
        case 3:
          CursorLoader chatsRecyclerLoader = new CursorLoader(getActivity());
          chatsRecyclerLoader.setUri(MintDbContract.ChatsTable.fullUri);
          chatsRecyclerLoader.setProjection(new String[] {
              "rowid",
              "id",
              "user_id",
              "first_name",
              "avatar_url",
              "last_message_id",
              "last_message",
              "last_message_type",
              "last_message_time",
              "last_received_message",
              "last_read_message",
              "has_errors" });
          // A null bundle or a blank filter lists every state-0 chat. Otherwise the filter becomes
          // a prefix LIKE on normalized_first_name: "jo" gives the args {"0", "jo%"}.
          if (args == null || StringUtils.isBlank(args.getCharSequence("filter"))) {
            chatsRecyclerLoader.setSelection("chats.state = ?");
            chatsRecyclerLoader.setSelectionArgs(new String[] { String.valueOf(0) });
          } else {
            CharSequence filter = args.getCharSequence("filter");
            chatsRecyclerLoader.setSelection("chats.state = ? AND profiles.normalized_first_name LIKE ?");
            chatsRecyclerLoader.setSelectionArgs(new String[] { String.valueOf(0), filter.toString() + "%" });
          }
          chatsRecyclerLoader.setSortOrder("last_message_time desc");
          loader = chatsRecyclerLoader;
          break;
        case 2:
          CursorLoader unseenForNotificationsLoader = new CursorLoader(getActivity());
          unseenForNotificationsLoader.setUri(MintDbContract.ChatsTable.contentUri);
          unseenForNotificationsLoader.setProjection(new String[] { "id" });
          unseenForNotificationsLoader.setSelection("last_received_message > ? AND last_received_message > last_read_message");
          // Counts chats whose last received message is newer than both lastReadTime and the
          // chat's own last read message. The threshold is read only when the loader is created,
          // so changes to lastReadTime must restart it.
          unseenForNotificationsLoader.setSelectionArgs(new String[] { String.valueOf(lastReadTime.get()) });
          loader = unseenForNotificationsLoader;
          break;
        case 4:
          // Must keep the same selection and sort as loader 3, so that row n here is the adapter's
          // row n for avatar prefetch.
          CursorLoader avatarChatsRecyclerLoader = new CursorLoader(getActivity());
          avatarChatsRecyclerLoader.setUri(MintDbContract.ChatsTable.fullUri);
          avatarChatsRecyclerLoader.setProjection(new String[] { "avatar_url" });
          if (args == null || StringUtils.isBlank(args.getCharSequence("filter"))) {
            avatarChatsRecyclerLoader.setSelection("chats.state = ?");
            avatarChatsRecyclerLoader.setSelectionArgs(new String[] { String.valueOf(0) });
          } else {
            CharSequence filter = args.getCharSequence("filter");
            avatarChatsRecyclerLoader.setSelection("chats.state = ? AND profiles.normalized_first_name LIKE ?");
            avatarChatsRecyclerLoader.setSelectionArgs(new String[] { String.valueOf(0), filter.toString() + "%" });
          }
          avatarChatsRecyclerLoader.setSortOrder("last_message_time desc");
          loader = avatarChatsRecyclerLoader;
          break;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + id);
      }
      return loader;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
      // On reset, the adapter's cursor is detached (loader 3) or the prefetch cursor is dropped
      // (loader 4), so nothing reads a cursor the loader is about to close.
      switch (cursorLoader.getId()) {
        case 3:
          chatsAdapter.swapCursor(null);
          break;
        case 4:
          cursor = null;
          break;
      }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
      switch (loader.getId()) {
        case 1:
          if (cursor.getCount() == 0) {
            hasChatsRelay.setValue(false);
            mChatsRecyclerView.setVisibility(View.INVISIBLE);
            mEmptyPlaceholder.setVisibility(View.VISIBLE);
          } else {
            hasChatsRelay.setValue(true);
            mEmptyPlaceholder.setVisibility(View.GONE);
            mChatsRecyclerView.setVisibility(View.VISIBLE);
          }
          // Changes on ChatsTable.contentUri reload this list. Each new result also restarts
          // loader 2, so the unseen count follows chat changes.
          cursor.setNotificationUri(contentResolver, MintDbContract.ChatsTable.contentUri);
          getLoaderManager().restartLoader(2, null, this);
          break;
        case 4:
          // The parameter shadows the field, hence the qualified assignment.
          ChatsFragment.this.cursor = cursor;
          break;
        case 3:
          chatsAdapter.swapCursor(cursor);
          cursor.setNotificationUri(contentResolver, MintDbContract.ChatsTable.contentUri);
          break;
        case 2:
          // The count is broadcast only while the fragment is attached to an activity, but the
          // preference is stored either way.
          if (getActivity() != null) {
            MainFragment.UnseenChatCountReceiver.send(localBroadcastManager, cursor.getCount());
          }
          unseenCount.set(cursor.getCount());
          break;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }
    }
  }
}

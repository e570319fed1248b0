/*
 * Shows a two-column grid of nearby active profiles, read through two cursor loaders on the
 * nearby-active table, and asks the discovery manager for the next page when the user scrolls near
 * the end. onStart restarts loader 1, which feeds the adapter and drives the empty-state
 * placeholder. It also restarts loader 2, whose url-only cursor is kept in a field for avatar
 * prefetching. Prefetch and cancel positions from scrolling flow through two publish subjects into
 * Picasso preloads and tag cancellations, and every stream is bound to the fragment lifecycle.
 * onResume registers the hide-loading receiver and refreshes the list, and onPause unregisters it
 * again.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.rebound.SpringSystem;
import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import java.lang.ref.WeakReference;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.data.api.MintApiRepository;
import me.mint.data.core.ElapsedClock;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.db.MintDbContract;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.adapter.NearbyActiveAdapter;
import me.mint.ui.callbacks.ScrollListener;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.ui.view.GridItemSpacingDecoration;
import me.mint.ui.view.NearbyCardDecoration;
import me.mint.ui.view.ScrollingRecyclerViewGridLayoutManager;
import me.mint.utils.ActivityUtils;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.FadeUtils;
import me.mint.utils.ImagePrefetcher;
import me.mint.utils.Logger;
import me.mint.utils.ObjectUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class NearbyActiveFragment extends com.trello.rxlifecycle.components.support.RxFragment implements ScrollListener {

  /**
   * The class never assigns these fields itself. onCreate calls the app component's inject on this
   * fragment before any of them is read.
   */
  ErrorHandler errorReporter;
  MintApiRepository apiService;
  ContentResolver contentResolver;
  LocalBroadcastManager localBroadcastManager;
  SpringSystem imageLoader;
  SyncManager preferences;
  RefWatcher refWatcher;
  ElapsedClock userRepository;
  Picasso chatPreloader;
  Picasso chatManager;
  Resources resources;
  ObservableValue<Boolean> refreshFlag;
  ObservableValue<Boolean> loadingFlag;
  ObservableValue<String> searchStateSubject;
  Preference<Boolean> tutorialShownFlag;
  ObservableValue<Boolean> perfFlag;

  Preference<String> seenStatusSource;
  Preference<Long> userIdSubject;
  Preference<String> locationSource;

  ObservableValue<Integer> sortSubject;
  ObservableValue<Integer> filterSubject;

  ObservableValue<Integer> minAgeSubject;
  ObservableValue<Integer> maxAgeSubject;
  ObservableValue<Boolean> emptyStateSubject;

  NearbyDiscoveryManager discoveryService;
  NearbyActiveAdapter adapter;

  @Bind(R.id.nearby_active_recycler_view) RecyclerView mNearbyActiveRecyclerView;
  @Bind(R.id.nearby_active_swipe_refresh_layout) SwipeRefreshLayout mNearbyActiveSwipeRefreshLayout;
  @Bind(R.id.home_search_layout) View mEmptyListPlaceholder;
  @Bind(R.id.nearby_active_parent_layout) View mNearbyActiveParentLayout;

  /**
   * Carries positions reported by onCancelItem; subscribeStreams turns each one into a cache key
   * and cancels that Picasso tag.
   */
  final PublishSubject<Integer> preloadSubject = PublishSubject.create();
  /**
   * Carries positions reported by onPrefetchItem; subscribeStreams looks up each one's url and
   * prefetches it.
   */
  final PublishSubject<Integer> urlLoadSubject = PublishSubject.create();
  /**
   * Bridges the prefetcher callbacks into the two subjects above. Prefetch requests go to
   * urlLoadSubject and cancellations go to preloadSubject.
   */
  private final ListPrefetcher.PrefetchListener scrollListener = new ListPrefetcher.PrefetchListener() {
    @Override public void onPrefetchItem(int position) {
      urlLoadSubject.onNext(position);
    }

    @Override public void onCancelItem(int position) {
      preloadSubject.onNext(position);
    }
  };

  private ScrollingRecyclerViewGridLayoutManager layoutManager;
  private NearbyActiveFragment.HideLoadingBroadcastReceiver hideLoadingReceiver;

  /**
   * Progress position recorded when a page load starts. observeScrollForLoading drops scroll
   * events while the adapter still reports this same position, so one page is not requested twice.
   */
  private Long lastAdapterKey;
  private NearbyActiveLoaderCallbacks loaderCallbacks = new NearbyActiveLoaderCallbacks();
  /**
   * Url-only cursor from loader 2. It is null until that loader finishes and again after it
   * resets, and it is read off the main thread by the url stream.
   */
  Cursor cursor = null;

  private class NearbyActiveLoaderCallbacks extends me.mint.db.CursorLoaderCallbacks {
    /**
     * Both ids query the same table with selection position = 1 and newest added_time first. Id 1
     * returns the full row columns for the adapter, and id 2 returns only url, so a grid position
     * indexes the same row in the url cursor. Any other id throws.
     */
    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      switch (id) {
        case 1: {
          CursorLoader loader = new CursorLoader(getActivity());
          loader.setUri(MintDbContract.NearbyActiveTable.fullUri);
          loader.setProjection(new String[] { "rowid", "added_time", "user_id", "first_name", "gender", "bio", "birthday",
              "avatar_url", "distance", "last_active_time", "avatar_url", "sync_state", "url" });
          loader.setSelection("position = ?");
          loader.setSelectionArgs(new String[] { String.valueOf(1) });
          loader.setSortOrder("added_time desc");
          return loader;
        }
        case 2: {
          CursorLoader loader = new CursorLoader(getActivity());
          loader.setUri(MintDbContract.NearbyActiveTable.fullUri);
          String[] projection = new String[] { "url" };
          loader.setProjection(projection);
          loader.setSelection("position = ?");
          loader.setSelectionArgs(new String[] { String.valueOf(1) });
          loader.setSortOrder("added_time desc");
          return loader;
        }
      }
      throw new UnsupportedOperationException("Unknown loader with id: " + id);
    }

    /**
     * Drops references to a cursor that is going away. For id 1 the adapter's cursor is cleared.
     * For id 2 the field is cleared, so the url stream yields null for every position until a new
     * load arrives.
     */
    @Override public void onLoaderReset(Loader<Cursor> loader) {
      switch (loader.getId()) {
        case 1: {
          adapter.swapCursor(null);
          break;
        }
        case 2: {
          cursor = null;
        }
      }
    }

    /**
     * The count is read before the swap and passed to updateEmptyState. Each cursor's notification
     * uri is set to contentUri, which differs from the fullUri that was queried.
     */
    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
      switch (loader.getId()) {
        case 1: {
          int cursorElementCount = data.getCount();
          data.setNotificationUri(contentResolver, MintDbContract.NearbyActiveTable.contentUri);
          adapter.swapCursor(data);
          updateEmptyState(cursorElementCount);
          break;
        }
        case 2: {
          data.setNotificationUri(contentResolver, MintDbContract.NearbyActiveTable.contentUri);
          cursor = data;
          break;
        }
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }
    }
  }

  /**
   * Wires the three prefetch pipelines. It must run after the adapter exists, because both subject
   * streams compute cache keys from it.
   */
  private void subscribeStreams() {
    // distinctUntilChanged skips the same position repeated back to back. onBackpressureDrop
    // discards positions while downstream is busy. The cancel itself runs on the main thread.
    preloadSubject
        .compose(this. <Integer>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .onBackpressureDrop()
        .distinctUntilChanged()
        .map(position -> ImagePrefetcher.cacheKey(adapter, position))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(key -> chatPreloader.cancelTag(key), e -> Logger.logError(e, "could not cancel chat preload"));

    // Each position resolves to a url, or to null when the cursor is missing, the position is past
    // the end (moveToPosition returns false) or the adapter is null. Nulls are filtered out. The
    // prefetch uses the same cacheKey as the cancel stream, so a later cancel of that position
    // targets this request.
    urlLoadSubject
        .compose(this. <Integer>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .onBackpressureDrop()
        .distinctUntilChanged()
        .flatMap(position -> Observable.fromCallable(() -> {
          if (cursor == null || !cursor.moveToPosition(position) || adapter == null) {
            return null;
          }
          int index = cursor.getColumnIndex("url");
          return cursor.getString(index);
        }).filter(url -> url != null)
            .flatMapCompletable(url -> {
              int minAge = minAgeSubject.getValue();
              int maxAge = maxAgeSubject.getValue();

              return hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Completable(AvatarPrefetchUtils.prefetchAvatar(chatPreloader,
                  url, minAge, maxAge, ImagePrefetcher.cacheKey(adapter, position)));
            }))
        .subscribe(new EmptySubscriber());

    // Starts the scroll prefetcher on the recycler view. It reports positions back through
    // scrollListener until the lifecycle ends.
    ListPrefetcher.prefetchRange(scrollListener, mNearbyActiveRecyclerView, 20, 10)
        .compose(bindToLifecycle())
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new EmptySubscriber());
  }

  /**
   * Null-safe, so it returns false when called after the views are unbound.
   */
  private boolean isEmptyListShown() {
    return mEmptyListPlaceholder != null
        && mEmptyListPlaceholder.getVisibility() == View.VISIBLE;
  }

  private void hideEmptyList() {
    emptyStateSubject.setValue(false);
    mEmptyListPlaceholder.setVisibility(View.GONE);
  }

  /**
   * Publishes the empty state, then lets the search-state child fragment start its no-new-people
   * message. That fragment skips this while a search is running.
   */
  private void showEmptyList() {
    emptyStateSubject.setValue(true);
    mEmptyListPlaceholder.setVisibility(View.VISIBLE);

    NearbyActiveSearchStateFragment searchStateFragment = findSearchStateFragment();
    if (searchStateFragment != null) {
      searchStateFragment.onSearchRequested();
    }
  }

  /**
   * Shows the dialog only when the preference is true and the fragment is alive, then sets the
   * preference to false. A later true value shows it again.
   */
  private void showTutorialIfNeeded() {
    if (tutorialShownFlag.get()) {
      if (ActivityUtils.isFragmentAlive(this)) {
        FragmentManager manager = getChildFragmentManager();
        final me.mint.ui.NearbyActiveTutorialDialogFragment tutorial =
            new me.mint.ui.NearbyActiveTutorialDialogFragment();
        tutorial.show(manager, tutorial.getClass().getName());
        tutorialShownFlag.set(false);
      }
    }
  }

  /**
   * The adapter is created before the layout manager because the span lookup holds it. Stable ids
   * require the adapter's getItemId to stay fixed per row. The grid has two spans.
   */
  private void setUpRecyclerView() {
    adapter = new NearbyActiveAdapter(getActivity(),
        getResources(),
        chatManager,
        chatPreloader,
        localBroadcastManager,
        userIdSubject,
        searchStateSubject,
        userRepository,
        imageLoader,
        minAgeSubject,
        maxAgeSubject,
        sortSubject,
        filterSubject,
        errorReporter);
    adapter.setHasStableIds(true);
    mNearbyActiveRecyclerView.setAdapter(adapter);

    layoutManager = new ScrollingRecyclerViewGridLayoutManager(getActivity(), 2,
        LinearLayoutManager.VERTICAL, false, 500);
    layoutManager.setSpanSizeLookup(new AdapterSpanSizeLookup(adapter));
    mNearbyActiveRecyclerView.setLayoutManager(layoutManager);

    subscribeStreams();
    addItemDecorations();
    setUpSwipeRefresh();

    observeScrollForLoading();
  }

  private void addItemDecorations() {
    // The dimension is truncated to whole pixels by the int cast. The spacing decoration is added
    // before the card decoration.
    int pad = (int) getResources().getDimension(R.dimen.nearby_active_card_side_margin);
    GridItemSpacingDecoration itemSpacingDecoration =
        new GridItemSpacingDecoration(layoutManager.getOrientation() , pad);
    mNearbyActiveRecyclerView.addItemDecoration(itemSpacingDecoration);

    NearbyCardDecoration cardDecoration = new NearbyCardDecoration();
    mNearbyActiveRecyclerView.addItemDecoration(cardDecoration);
  }

  /**
   * Returns null when the child manager holds no fragment with that id.
   */
  private me.mint.ui.NearbyActiveSearchStateFragment findSearchStateFragment() {
    return (NearbyActiveSearchStateFragment) getChildFragmentManager()
        .findFragmentById(R.id.nearby_active_search_state_fragment);
  }

  /**
   * Triggers paging from scroll events. Events are dropped while the progress footer is shown or
   * when the page at the current progress position was already requested. For example, with 50
   * data items the threshold is max(0, 50 - 1 - 20) = 29, so a last visible position of 29 or more
   * starts a load. With 10 items the threshold is 0, so any qualifying scroll does.
   */
  private void observeScrollForLoading() {
    com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView.scrollEvents(mNearbyActiveRecyclerView)
        .onBackpressureDrop()
        .compose(bindToLifecycle())
        .onBackpressureDrop()
        .filter(event -> !adapter.isShowingProgress())
        .filter(event -> !ObjectUtils.equalsNullSafe(lastAdapterKey, adapter.getProgressPosition()))
        .map(event -> {
          GridLayoutManager layoutManager =
              ((GridLayoutManager) mNearbyActiveRecyclerView.getLayoutManager());
          int last = layoutManager.findLastVisibleItemPosition();
          return last - (adapter.isShowingProgress() ? 1 : 0);
        })
        .distinctUntilChanged()
        .filter(last -> {
          int adapterCount = adapter.getDataItemCount();
          return (last >= Math.max(0, adapterCount - 1 - 20));
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(last -> {
          // The key is recorded before the fetch, so scrolls during the fetch cannot repeat it.
          // The inner callable shows the footer only if it was hidden, and the filter stops the
          // fetch when a footer was already up.
          lastAdapterKey = adapter.getProgressPosition();
          Observable.fromCallable(() -> {
            boolean showingProgress = adapter.isShowingProgress();
            if (!showingProgress) {
              adapter.showProgressFooter();
            }
            return showingProgress;
          })
              .compose(bindToLifecycle())
              .filter(showingProgress -> !showingProgress)
              .subscribeOn(AndroidSchedulers.mainThread())
              .observeOn(Schedulers.io())
              .flatMap(showingProgress -> {
                // The progress position serves as the paging key for the discovery manager and is
                // fetched off the main thread.
                Long position = adapter.getProgressPosition();
                return discoveryService.fetchNearbyActiveProfiles(position);
              })
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> {
                // The footer is hidden on both success and error, so the next scroll past the
                // threshold can request another page.
                adapter.hideProgressFooter();
              }, e -> {
                adapter.hideProgressFooter();
                errorReporter.handleError(e);
              });
        }, e -> errorReporter.handleError(e));
  }

  private void registerHideLoadingReceiver() {
    // The listener is held weakly, and deliverResult skips the callback once it has been cleared.
    final WeakReference<ScrollListener> listener = new WeakReference<>((ScrollListener) this);
    hideLoadingReceiver = new HideLoadingBroadcastReceiver(this, listener);
    hideLoadingReceiver.registerReceiver(localBroadcastManager);
  }

  private void unregisterHideLoadingReceiver() {
    // Each onResume creates a new receiver, so every pause must unregister the one from the
    // previous resume.
    localBroadcastManager.unregisterReceiver(hideLoadingReceiver);
  }

  private void setUpSwipeRefresh() {
    mNearbyActiveSwipeRefreshLayout.setOnRefreshListener(this::refreshList);
  }

  /**
   * The result is ignored. The refresh spinner is cleared through onScrollEnd, either from the
   * hide-loading broadcast or from updateEmptyState after the loader delivers.
   */
  private void refreshList() {
    discoveryService
        .expireAndRefresh()
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .subscribe(new EmptySubscriber());
  }

  @Override public void onResume() {
    super.onResume();
    registerHideLoadingReceiver();
    refreshList();
  }

  @Override public void onPause() {
    super.onPause();
    if (isEmptyListShown()) {
      // Only the published state is reset. The placeholder itself stays visible.
      emptyStateSubject.setValue(false);
    }

    unregisterHideLoadingReceiver();
  }

  @Override public void onDestroy() {
    timber.log.Timber.d("onDestroy");
    super.onDestroy();
    // Clears the bound views. The leak watcher, when injected, then watches this destroyed
    // instance.
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_nearby_active, container, false);
  }

  /**
   * Fades out the parent layout and reports animation events to the given listener.
   */
  public Animation createParentAnimation(Animation.AnimationListener listener) {
    return FadeUtils.fadeOut(mNearbyActiveParentLayout, listener);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first because the stream below reads injected fields. For each unseen
    // value, the tutorial check runs on the main thread, then the alerts are marked seen off it.
    // retry resubscribes whenever handleErrorAndContinue returns true.
    MintApp.from(getActivity()).getAppComponent().inject(this);
    seenStatusSource.asObservable()
        .compose(bindToLifecycle())
        .filter(EqualsStringFilter2.create("unseen"))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(next -> showTutorialIfNeeded())
        .observeOn(Schedulers.io())
        .flatMap(next -> apiService.updateAlertsAdmirers("seen"))
        .retry((integer, throwable) -> errorReporter.handleErrorAndContinue(throwable))
        .subscribeOn(Schedulers.io())
        .subscribe(new EmptySubscriber());
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views must be bound before setUpRecyclerView, which reads the recycler and refresh views.
    ButterKnife.bind(this, view);

    setUpRecyclerView();

    // When the flag is set and the parent carries an animation that has already ended, the fade-in
    // is posted so it runs after the current frame.
    if (perfFlag.getValue()) {
      Animation animation = mNearbyActiveParentLayout.getAnimation();
      if (animation != null && animation.hasEnded()) {
        view.post(() -> {
          FadeUtils.fadeIn(mNearbyActiveParentLayout);
        });
      }
    }
  }

  /**
   * Null checks in these public methods make calls before bind or after unbind no-ops.
   */
  public void setRefreshEnabled(boolean enabled) {
    if (mNearbyActiveSwipeRefreshLayout != null) {
      mNearbyActiveSwipeRefreshLayout.setEnabled(enabled);
    }
  }

  public void scrollToTop() {
    if (mNearbyActiveRecyclerView != null) {
      mNearbyActiveRecyclerView.smoothScrollToPosition(0);
    }
  }

  @Override public void onScrollEnd() {
    if (mNearbyActiveSwipeRefreshLayout != null) {
      mNearbyActiveSwipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * A count of 0 hides the grid and shows the placeholder; otherwise the reverse. Either way the
   * refresh spinner is stopped.
   */
  void updateEmptyState(int cursorCount) {
    if (cursorCount == 0) {
      mNearbyActiveRecyclerView.setVisibility(View.GONE);
      showEmptyList();
    } else {
      hideEmptyList();
      mNearbyActiveRecyclerView.setVisibility(View.VISIBLE);
    }
    onScrollEnd();
  }

  /**
   * Receives local broadcasts with action ACTION_HIDE_LOADING and forwards each delivered result
   * to the listener's onScrollEnd while the listener is still reachable.
   */
  public static class HideLoadingBroadcastReceiver extends UiAvailableBroadcastReceiver {
    private final WeakReference<ScrollListener> listener;

    public HideLoadingBroadcastReceiver(Fragment fragment,
        WeakReference<ScrollListener> listener) {
      super(fragment);
      this.listener = listener;
    }

    @Override public void deliverResult(Context context, Intent intent) {
      ScrollListener scrollListener = listener.get();
      if (scrollListener != null) {
        scrollListener.onScrollEnd();
      }
    }

    public void registerReceiver(LocalBroadcastManager localBroadcastManager) {
      localBroadcastManager.registerReceiver(this, new IntentFilter("ACTION_HIDE_LOADING"));
    }
  }

  /**
   * Gives the progress footer both spans, so it fills a whole row of the two-column grid, while
   * every other item takes one span.
   */
  public static class AdapterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final NearbyActiveAdapter adapter;

    AdapterSpanSizeLookup(NearbyActiveAdapter adapter) {
      this.adapter = adapter;
    }

    @Override public int getSpanSize(int position) {
      return adapter.isProgressPosition(position) ? 2 : 1;
    }
  }

  @Override public void onStart() {
    super.onStart();

    // restartLoader discards any previous loader with the same id, so every start queries both
    // cursors again.
    getLoaderManager().restartLoader(1, null, loaderCallbacks);
    getLoaderManager().restartLoader(2, null, loaderCallbacks);
  }

  /**
   * This can be called before the fragment is attached, hence the isAdded check. Hiding the page
   * resets the search label, and showing a live fragment refreshes the list.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    if (isAdded() && !isVisibleToUser) {
      NearbyActiveSearchStateFragment stateFragment = findSearchStateFragment();
      if (stateFragment != null && stateFragment.isAdded()) {
        stateFragment.resetLabel();
      }
    }

    if (isVisibleToUser && ActivityUtils.isFragmentAlive(this)) {
      refreshList();
    }
  }
}

/*
 * Shows the admirers list as a grid backed by four cursor loaders. Id 1 feeds the adapter's rows,
 * id 2 counts admirers newer than the stored created time, id 3 counts all admirers to choose
 * between the list and the empty placeholder, and id 4 holds avatar URLs for image prefetch.
 * Search text arrives by local broadcast, passes through the adapter's filter, and restarts
 * loaders 1 and 4 with the same arguments. Preference streams watched from onResume restart
 * loaders when the lock state, created time or tab changes. Prefetch positions from scrolling flow
 * through two subjects into Picasso load and cancel calls.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.components.support.RxFragment;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.api.MintApiRepository;
import me.mint.data.gtm.Analytics;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.rx.EmptySubscriber;
import me.mint.rx.ErrorAction;
import me.mint.ui.adapter.AdmirersAdapter;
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
import rx.subjects.Subject;

public class LikesAdmirersFragment extends RxFragment {

    /**
     * These collaborators are filled by the app component's inject call in onCreate; nothing in
     * this class assigns them, so none may be used before that call.
     */
    ObservableValue<String> mainTabPreference;
    ObservableValue<String> subTabPreference;
    Preference<Long> photoModePreference;
    Preference<Integer> sortOrderPreference;
    Preference<String> lockStatePreference;
    Preference<Integer> viewModePreference;
    ObservableValue<Integer> avatarStatePreference;
    ObservableValue<Integer> favoriteStatePreference;
    ObservableValue<Boolean> favoritesEnabledPreference;
    ObservableValue<Integer> admirersCountPreference;
    ObservableValue<Integer> columnCountPreference;
    Preference<Integer> newAdmirerCountPreference;
    Preference<Long> unlockTimePreference;
    /**
     * Receives each new-admirer count from loader 2 as it finishes.
     */
    Subject<Integer, Integer> countSubject;
    Picasso picasso;
    Picasso thumbnailPicasso;
    MintApiRepository apiClient;
    Analytics analytics;
    LocalBroadcastManager localBroadcastManager;
    ContentResolver contentResolver;
    Preference<String> sectionPreference;
    Preference<Long> lastCreatedTimePreference;
    RefWatcher leakWatcher;

    AdmirersAdapter adapter;
    GridLayoutManager layoutManager;
    /**
     * Latest result of loader 4; the prefetch stream reads avatar URLs from it by position, and it
     * is null before the first load and after a reset.
     */
    Cursor cursor;
    /**
     * Last search constraint pushed into loaders 1 and 4; repeating the same text skips the
     * restart.
     */
    CharSequence searchText;

    @Bind(R.id.admirers_recycler_view)
    RecyclerView mAdmirersRecyclerView;
    @Bind(R.id.empty_placeholder)
    View mEmptyPlaceholder;

    private final LikesAdmirersFragment.AdmirersLoaderCallbacks loaderCallbacks =
            new LikesAdmirersFragment.AdmirersLoaderCallbacks();

    /**
     * Both subjects are fed by prefetchListener: onCancelItem positions go to idleRowSubject and
     * onPrefetchItem positions go to visibleRowSubject.
     */
    final PublishSubject<Integer> idleRowSubject = PublishSubject.create();
    final PublishSubject<Integer> visibleRowSubject = PublishSubject.create();

    /**
     * Holds the last lastCreatedTimePreference value acted on, seeded in onCreate, so the stream
     * in onResume restarts loader 2 only when that value changes.
     */
    private Long selectedUserId;

    /**
     * Last lock state acted on, seeded in onCreate so that the preference's current value does not
     * trigger a reload on resume.
     */
    private String unlockState;

    public LikesAdmirersFragment() {
    }

    /**
     * Makes header rows span the whole grid row and gives every other item one cell; with a span
     * count of 3, a header at position 0 takes all 3 cells and the items after it fill 3 per row.
     */
    public static class AdmirersSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private final AdmirersAdapter adapter;
        private final int spanCount;

        AdmirersSpanSizeLookup(AdmirersAdapter adapter, int spanCount) {
            this.adapter = adapter;
            this.spanCount = spanCount;
        }

        @Override
        public int getSpanSize(int position) {
            return adapter.isHeaderAt(position) ? spanCount : 1;
        }

    }

    /**
     * Sets up the recyclerview with layout manager and adapter
     */
    private void setUpRecyclerView() {

        // The integer resource sets how many items fit in a row; the same count drives the span
        // lookup and the prefetch argument in bindRxStreams.
        int spanCount = getResources().getInteger(R.integer.admirers_favorites_per_row);
        layoutManager = new ScrollingRecyclerViewGridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false, 500);
        mAdmirersRecyclerView.setLayoutManager(layoutManager);
        adapter = new AdmirersAdapter(getActivity(), picasso, thumbnailPicasso,
                avatarStatePreference, favoriteStatePreference, analytics, sectionPreference,
                lockStatePreference, sortOrderPreference, viewModePreference,  favoritesEnabledPreference,
                lastCreatedTimePreference, photoModePreference, unlockTimePreference, localBroadcastManager, columnCountPreference.getValue());
        // Runs whenever the adapter's filter is given text; it restarts loaders 1 and 4 with that
        // text in their args and returns null to the filter.
        adapter.setFilterQueryProvider(constraint -> {
            // The restart work is wrapped in an Observable subscribed on the main thread, so
            // loader calls happen there even when the filter calls in from its worker thread.
            Observable.fromCallable(() -> {
                // Loaders 1 and 4 get the same args, so list rows and prefetch avatar URLs stay
                // filtered alike; an empty constraint after a search restarts both with blank
                // text, which selects every admirer again.
                if (!TextUtils.equals(searchText, constraint)) {
                    Bundle args = new Bundle();
                    args.putCharSequence("LOADER_EXTRA_ADMIRERS_LOADER_SEARCH_TEXT", constraint);

                    LoaderUtils.reinitLoader(getLoaderManager(), 1, args, loaderCallbacks);
                    LoaderUtils.reinitLoader(getLoaderManager(), 4, args, loaderCallbacks);
                    this.searchText = constraint;
                }
                return null;
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber());
            return null;
        });
        layoutManager.setSpanSizeLookup(new AdmirersSpanSizeLookup(adapter, spanCount));
        adapter.setHasStableIds(true);

        // A finger touching down on the list broadcasts a request to hide search; returning false
        // leaves the touch to the RecyclerView, so scrolling still works.
        mAdmirersRecyclerView.setOnTouchListener((view, motionEvent) -> {

            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                localBroadcastManager.sendBroadcast(new Intent("broadcastHideSearch"));
            }
            return false;
        });

        mAdmirersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a user drag sends the hide broadcast, not flings or
                // programmatic scrolls that settle on their own.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    localBroadcastManager.sendBroadcast(new Intent("broadcastHideSearch"));
                }
            }
        });
        mAdmirersRecyclerView.setAdapter(adapter);

        bindRxStreams(spanCount);
    }

    /**
     * Restarts the admirers loader
     */
    private void initAdmirersLoader() {
        // Passes null args, so the rebuilt query for loader 1 carries no search text; loader 4 is
        // left as it is.
        LoaderUtils.reinitLoader(getLoaderManager(), 1, null, loaderCallbacks);
    }

    private void bindRxStreams(int spanCount) {

            // Each cancelled position becomes a Picasso tag through ImagePrefetcher.cacheKey, and
            // its pending loads are cancelled on the main thread; distinctUntilChanged drops
            // back-to-back repeats, so 4, 4, 5 cancels tag 4 once, and positions that arrive
            // faster than they can be handled are dropped.
            idleRowSubject.compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .onBackpressureDrop()
                    .distinctUntilChanged()
                    .map(pos -> ImagePrefetcher.cacheKey(adapter, pos))
                    .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    key -> {
                                        picasso.cancelTag(key);
                                    },
                                    error -> {
                                        Logger.logError(error, "could not cancel chat preload");
                                    }
                            );


            // Each prefetch position is looked up in loader 4's cursor. A missing cursor, a
            // position past its end or a null avatar_url yields nothing; otherwise the avatar is
            // prefetched under the same cache key that the cancel stream uses, so a later cancel
            // can stop it.
            visibleRowSubject.compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .onBackpressureDrop()
                    .distinctUntilChanged()
                    .flatMap(pos ->
                            Observable.fromCallable(() -> {
                                String avatarUrl = null;
                                if (cursor != null && cursor.moveToPosition(pos)) {
                                    int position = cursor.getColumnIndex("avatar_url");
                                    avatarUrl = cursor.getString(position);
                                }
                                return avatarUrl;
                            })
                                    .filter(avatarUrl -> avatarUrl != null)
                                    .flatMap(avatarUrl -> AvatarPrefetchUtils.prefetchAdmirerAvatar(picasso,
                                            getResources(), avatarUrl, ImagePrefetcher.cacheKey(adapter, pos))))
                    .subscribe(new EmptySubscriber());

        // Reports prefetch and cancel positions from scrolling to prefetchListener, passing
        // spanCount * 3, which is 9 when a row holds 3 items.
        ListPrefetcher
                .prefetchOnScroll(prefetchListener, mAdmirersRecyclerView, spanCount * 3)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new EmptySubscriber());
    }

    @Override
    public void onResume() {
        // Each resume starts with no search: clearSearch sends an empty filter, which restarts
        // loaders 1 and 4 only if a search was active.
        super.onResume();
        //reset the search filter
        clearSearch();

        //listen for scroll to top and search filter broadcasts
        localBroadcastManager.registerReceiver(scrollToTopReceiver, new IntentFilter("broadcastScrollAdmirersToTop"));
        // Both receivers are unregistered in onPause, so these broadcasts only reach a resumed
        // fragment.
        localBroadcastManager.registerReceiver(searchFilterReceiver, new IntentFilter("broadcastSearchFilterAdmirers"));

        // Subscriptions made here use bindToLifecycle and end at the matching pause, so each
        // resume subscribes again; the preference emits its current value first, and the equality
        // filter drops it when nothing changed.
        lastCreatedTimePreference.asObservable()
        .compose(bindToLifecycle())
        .filter(createdTime -> createdTime != null)
        .filter(createdTime -> !createdTime.equals(selectedUserId))
        .subscribe(selectedCreatedTime -> {
            selectedUserId = selectedCreatedTime;
            // Loader 2 reads lastCreatedTimePreference when it is built, so restarting it recounts
            // new admirers against the new time.
            getLoaderManager().restartLoader(2, null, loaderCallbacks);
        }, new ErrorAction());

        lockStatePreference.asObservable()
        .compose(bindToLifecycle())
        .filter(lockState -> !TextUtils.equals(unlockState, lockState))
        .subscribe(
                lockState ->{
                    // Moving into the unlocked state clears the unlock time to 0, which lets
                    // initUnlockTime store a fresh time on the next onCreate.
                    if("unlocked".equals(lockState)){ //if already unlocked
                        unlockTimePreference.set(0L);
                    }
                    unlockState = lockState;
                    // Loader 1 picks its query branch from the lock state, so it has to be rebuilt
                    // after each change.
                    initAdmirersLoader();
                }, new ErrorAction());

        subTabPreference.getObservable()
                .compose(bindToLifecycle())
                .filter(sub -> "likes".equals(mainTabPreference.getValue()) && "admirers".equals(sub))
                .subscribe(subTab -> {
                        getLoaderManager().restartLoader(2, null, loaderCallbacks);
                    }, new ErrorAction());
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
        ButterKnife.unbind(this);
        if (leakWatcher != null) {
            leakWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_likes_admirers, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Load the components
        MintApp.from(getActivity()).getAppComponent().inject(this);

        selectedUserId = lastCreatedTimePreference.get();
        unlockState = lockStatePreference.get();
        initUnlockTime(selectedUserId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before setUpRecyclerView, which configures mAdmirersRecyclerView.
        ButterKnife.bind(this, view);
        setUpRecyclerView();
        // Loader 2 is not started here; it is restarted each time loader 1 finishes and by the
        // streams in onResume.
        getLoaderManager().initLoader(1, null, loaderCallbacks);
        getLoaderManager().initLoader(3, null, loaderCallbacks);
        getLoaderManager().initLoader(4, null, loaderCallbacks);
    }

    /**
     * Stores the given time as unlock time if none is set yet
     */
    void initUnlockTime(Long selectedUserId) {
        // A stored 0 counts as unset: with 0 stored and a time of 1500 passed, 1500 is stored;
        // with 900 already stored, nothing changes.
        if(unlockTimePreference.get() == 0) {
            unlockTimePreference.set(selectedUserId);
        }
    }

    public void clearSearch() {
        // The adapter is null until setUpRecyclerView has run, so calls made before the view
        // exists do nothing.
        if(adapter != null) {
            adapter.getFilter().filter("");
        }
    }

    final private ListPrefetcher.PrefetchListener prefetchListener = new ListPrefetcher.PrefetchListener() {
        @Override
        public void onPrefetchItem(int position) {
            visibleRowSubject.onNext(position);
        }

        @Override
        public void onCancelItem(int position) {
            idleRowSubject.onNext(position);
        }
    };

    private class AdmirersLoaderCallbacks extends CursorLoaderCallbacks {

        AdmirersLoaderCallbacks() {
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case 1: // admirers list
                    // Only the unlocked query projects url and keeps only rows whose
                    // profile_photos.position is 1; both branches drop rows whose sync_state is 2
                    // and sort by newest created_time first.
                    if("unlocked".equals(lockStatePreference.get())){ //if already unlocked

                        final CursorLoader loader = new CursorLoader(getActivity());
                        loader.setUri(MintDbContract.AdmirersTable.fullUri);
                        loader.setProjection(new String[]{"admirers.rowid", "user_id", "created_time",
                                "first_name", "avatar_url", "url", "favorite_id",
                                "favorite_sync_state"});

                        // Blank or missing search text falls through to the unfiltered selection,
                        // so clearing the search restores the full list.
                        if (args != null && !StringUtils.isBlank(args.getCharSequence("LOADER_EXTRA_ADMIRERS_LOADER_SEARCH_TEXT"))) {
                            // The trailing % makes LIKE a prefix match on normalized_first_name;
                            // for example, "an" becomes "an%" and matches both "anna" and "andre".
                            CharSequence searchText = args.getCharSequence("LOADER_EXTRA_ADMIRERS_LOADER_SEARCH_TEXT") + "%";
                            String selection = "admirers.sync_state != ? AND profile_photos.position = ? AND profiles.normalized_first_name LIKE ?";
                            loader.setSelection(selection );
                            loader.setSelectionArgs(new String[]{String.valueOf(2),String.valueOf(1), String.valueOf(searchText)});

                        }
                        else {
                            String selection = "admirers.sync_state != ? AND profile_photos.position = ?";
                            loader.setSelection(selection);
                            loader.setSelectionArgs(new String[]{String.valueOf(2),String.valueOf(1)});

                        }

                        loader.setSortOrder("admirers.created_time desc");
                        return loader;
                    }
                    else {

                        final CursorLoader loader = new CursorLoader(getActivity());
                        loader.setUri(MintDbContract.AdmirersTable.fullUri);
                        loader.setProjection(new String[]{"admirers.rowid", "user_id", "created_time",
                                "first_name", "avatar_url", "favorite_id",
                                "favorite_sync_state"});

                        if (args != null && !StringUtils.isBlank(args.getCharSequence("LOADER_EXTRA_ADMIRERS_LOADER_SEARCH_TEXT"))) {
                            CharSequence searchText = args.getCharSequence("LOADER_EXTRA_ADMIRERS_LOADER_SEARCH_TEXT") + "%";
                            String selection = "admirers.sync_state != ? AND profile_photos.position = ? AND profiles.normalized_first_name LIKE ?";
                            loader.setSelection(selection );

                            String selectionB = "admirers.sync_state != ? AND profiles.normalized_first_name LIKE ?";
                            loader.setSelection(selectionB );
                            loader.setSelectionArgs(new String[]{String.valueOf(2), String.valueOf(searchText)});

                        }
                        else {
                            String selection = "admirers.sync_state != ?";
                            loader.setSelection(selection);
                            loader.setSelectionArgs(new String[]{String.valueOf(2)});

                        }

                        loader.setSortOrder("admirers.created_time desc");
                        return loader;
                    }
                // Counts admirers whose created_time is strictly greater than the stored time, so
                // an admirer created exactly at that time does not count as new.
                case 2: // admirers created after the stored created time
                    {
                        final CursorLoader newAdmirersLoader = new CursorLoader(getActivity());
                        // Unlike loaders 1 and 4, loaders 2 and 3 query contentUri instead of
                        // fullUri and project only user_id, because only the row count is used.
                        newAdmirersLoader.setUri(MintDbContract.AdmirersTable.contentUri);
                        newAdmirersLoader.setProjection(new String[]{"user_id"});
                        String selection = "admirers.created_time > ? AND admirers.sync_state != ?";
                        newAdmirersLoader.setSelection(selection);
                        newAdmirersLoader.setSelectionArgs(new String[]{String.valueOf(lastCreatedTimePreference.get()), String.valueOf(2)});

                        return newAdmirersLoader;
                    }
                case 3: // admirers count
                    final CursorLoader loader = new CursorLoader(getActivity());
                    loader.setUri(MintDbContract.AdmirersTable.contentUri);
                    loader.setProjection(new String[]{"user_id"});
                    loader.setSelection("admirers.sync_state != ?");
                    loader.setSelectionArgs(new String[]{String.valueOf(2)});

                    return loader;
                // Uses the same sync_state filter, search and newest-first order as the locked
                // branch of loader 1; the prefetch stream reads its cursor by position.
                case 4: // avatar urls used for prefetching
                    final CursorLoader avatarLoader = new CursorLoader(getActivity());
                    avatarLoader.setUri(MintDbContract.AdmirersTable.fullUri);
                    avatarLoader.setProjection(new String[]{"avatar_url"});

                    if (args != null && !StringUtils.isBlank(args.getCharSequence("LOADER_EXTRA_ADMIRERS_LOADER_SEARCH_TEXT"))) {
                        CharSequence searchText = args.getCharSequence("LOADER_EXTRA_ADMIRERS_LOADER_SEARCH_TEXT") + "%";
                        String selection = "admirers.sync_state != ? AND profile_photos.position = ? AND profiles.normalized_first_name LIKE ?";
                        avatarLoader.setSelection(selection );

                        String selectionB = "admirers.sync_state != ? AND profiles.normalized_first_name LIKE ?";
                        avatarLoader.setSelection(selectionB );
                        avatarLoader.setSelectionArgs(new String[]{String.valueOf(2), String.valueOf(searchText)});

                    }
                    else {
                        String selection = "admirers.sync_state != ?";
                        avatarLoader.setSelection(selection);
                        avatarLoader.setSelectionArgs(new String[]{String.valueOf(2)});

                    }

                    avatarLoader.setSortOrder("admirers.created_time desc");
                    return avatarLoader;
                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + id);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            switch (loader.getId()) {
                case 1:
                    adapter.swapCursor(null);
                    break;

                case 2:
                    break;

                case 3:
                    if (adapter != null) {
                        adapter.setAdmirersCount(0);
                    }
                    break;

                case 4:
                    // Dropping the cursor means the prefetch stream finds no avatar URLs until
                    // loader 4 delivers again.
                    cursor = null;
                    break;

                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
            }
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            switch (loader.getId()) {
                case 1:
                    // When the first item is fully visible, meaning the list is at the top, the
                    // cursor is swapped with swapCursor; otherwise swapCursorAndNotify is used.
                    if(layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        adapter.swapCursor(data);
                    }
                    else {
                        adapter.swapCursorAndNotify(data);
                    }
                    // Registers the cursor for changes on contentUri, so inserts or updates there
                    // make the loader reload the list.
                    data.setNotificationUri(contentResolver, MintDbContract.AdmirersTable.contentUri);
                    // Each list load re-runs the new-admirer count and the total count, so both
                    // match the list just shown.
                    getLoaderManager().restartLoader(2, null, this);
                    getLoaderManager().restartLoader(3, null, this);
                    break;

                case 2:
                    int newAdmirerCount = data.getCount();
                    countSubject.onNext(newAdmirerCount);
                    newAdmirerCountPreference.set(newAdmirerCount);

                    // Broadcasts that a new admirer was seen only when the admirers sub tab of
                    // likes is showing, at least one new admirer exists and the list is at the
                    // top; for example, 2 new admirers while the list is scrolled down sends
                    // nothing.
                    if ("likes".equals(mainTabPreference.getValue()) &&
                            "admirers".equals(subTabPreference.getValue()) && (newAdmirerCountPreference.get() > 0) && (layoutManager.findFirstCompletelyVisibleItemPosition() == 0)) {
                        localBroadcastManager.sendBroadcast(new Intent("broadcastSeenNewAdmirer"));
                    }
                    break;

                case 3:
                    int admirersCount = data.getCount();
                    // The total is published, passed to the adapter, and decides visibility: 0
                    // shows the placeholder, and any higher count shows the list.
                    admirersCountPreference.setValue(admirersCount);
                    adapter.setAdmirersCount(admirersCount);
                    if (admirersCount == 0) {
                        showEmptyState();
                    } else {
                        showAdmirers();
                    }
                    break;

                case 4:
                    cursor = data;
                    break;

                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());

            }
        }
    }
    private final BroadcastReceiver searchFilterReceiver = new UiAvailableBroadcastReceiver(LikesAdmirersFragment.this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            // The filter extra goes to the adapter's filter, which ends in the filter query
            // provider set in setUpRecyclerView and so restarts loaders 1 and 4.
            CharSequence searchText = intent.getCharSequenceExtra("filter");
            adapter.getFilter().filter(searchText);

        }
    };

    /**
     * Scrolls the admirers list back to the top.
     */
    private final BroadcastReceiver scrollToTopReceiver = new UiAvailableBroadcastReceiver(LikesAdmirersFragment.this) {
        @Override
        public void deliverResult(Context context, Intent intent) {
            mAdmirersRecyclerView.smoothScrollToPosition(0);
        }
    };

    void showAdmirers() {
        mEmptyPlaceholder.setVisibility(View.GONE);
        mAdmirersRecyclerView.setVisibility(View.VISIBLE);
    }

    void showEmptyState() {
        // INVISIBLE rather than GONE keeps the recycler view's layout space while the placeholder
        // shows.
        mAdmirersRecyclerView.setVisibility(View.INVISIBLE);
        mEmptyPlaceholder.setVisibility(View.VISIBLE);
    }
}

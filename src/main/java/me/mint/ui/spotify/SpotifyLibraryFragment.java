/*
 * Shows the user's music library as tabbed pages and, while search is open, swaps the tabs for a
 * paged list of track search results. Typed text is throttled into searchTracks, which cancels any
 * request in flight and fills the adapter; hasMoreItems, isLoading and loadMore let the base class
 * ask for further pages. Two local broadcast receivers, registered in onResume and unregistered in
 * onPause, reach this fragment as a ShareListener. One opens the add-track screen; the other
 * pushes a track id into a pipeline that fetches the track and syncs, marking the id as pending
 * meanwhile.
 */
package me.mint.ui.spotify;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Objects;
import com.google.common.collect.ImmutableSet;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.rx.ErrorAction;
import me.mint.ui.adapter.SpotifyPagerAdapter;
import me.mint.ui.callbacks.ShareListener;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.ui.view.SlidingTabLayout;
import me.mint.utils.KeyboardUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class SpotifyLibraryFragment extends ASpotifyTracksFragment implements ShareListener {

    /**
     * Set in onViewCreated; openSearchClicked, the touch listener and onShareData use it, so they
     * need the view to exist.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Last query given to searchTracks, with null stored as an empty string; the text filter skips
     * input equal to it, and loadMore pages it.
     */
    private String searchQuery;

    /**
     * Filled by the generated binder when ButterKnife.bind runs in onViewCreated, and nulled again
     * by its unbind.
     */
    @Bind(R.id.opened_search_layout) View mOpenedSearchLayout;
    @Bind(R.id.title_text) View mTitleView;
    @Bind(R.id.empty_placeholder) View mEmptyPlaceholder;
    @Bind(R.id.search_edit_text) EditText mSearchEditText;

    @Bind(R.id.back_button) ImageButton mBackButton;
    @Bind(R.id.open_search_button) ImageButton mOpenSearchButton;
    @Bind(R.id.close_search_button) ImageButton mCloseSearchButton;

    @Bind(R.id.search_layout) View mSearchLayout;
    @Bind(R.id.tabs_container) View mTabsContainer;
    @Bind(R.id.sliding_tab_layout) SlidingTabLayout mSlidingTabLayout;
    @Bind(R.id.spotify_viewpager) ViewPager mViewPager;
    @Bind(R.id.spotify_tracks_recycler) RecyclerView mSpotifyTracksRecyclerView;

    /**
     * -1 means no search response has arrived for the current query, and hasMoreItems treats that as
     * more to load. Otherwise it is the total match count the server reports.
     */
    private int searchTotal = -1;
    /**
     * True from the start of a search request until its response or error. isLoading exposes it so
     * paging does not fire a second request.
     */
    private boolean searching = false;
    /**
     * The search request in flight; a new search unsubscribes it, so an older query's page never
     * reaches the list.
     */
    private Subscription searchSubscription;

    /**
     * Action names and extra keys shared by each receiver's createIntent and deliverResult, so the
     * sender and the receiver always agree on them.
     */
    private final static String ACTION_OPEN_ADD_SPOTIFY_TRACK = "ACTION_OPEN_ADD_SPOTIFY_TRACK";
    private final static String ACTION_ADD_SPOTIFY_TRACK = "ACTION_ADD_SPOTIFY_TRACK";
    private final static String TRACK_ID = "TRACK_ID";
    private final static String TRACK_NAME = "TRACK_NAME";
    private final static String ARTIST_NAME = "ARTIST_NAME";
    private final static String ALBUM_IMAGE_URL = "ALBUM_IMAGE_URL";
    private final static String PREVIEW_URL = "PREVIEW_URL";
    private final static String TRACK_URI = "TRACK_URI";

    /**
     * Carries track ids from onShareTitle into the add pipeline built in onViewCreated; a
     * PublishSubject passes on only ids emitted after that subscription.
     */
    private final PublishSubject<String> searchSubject = PublishSubject.create();

    /**
     * Built anew on each onResume and unregistered on the matching onPause.
     */
    private OpenAddSpotifyTrackBroadcastReceiver openAddTrackReceiver;
    private AddSpotifyTrackBroadcastReceiver addTrackReceiver;

    private SpotifyPagerAdapter pagerAdapter;

    /**
     * Injected in onCreate, so they are ready before onViewCreated reads them.
     */
    @Inject SpotifyRepository spotifyDataSource2;
    @Inject SyncManager libraryRepository;
    @Inject ErrorHandler errorLogger;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_spotify_library, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated calls into spotifyDataSource2 and
        // libraryRepository.
        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this, view);
        pagerAdapter = new SpotifyPagerAdapter(
                getContext(),
                getChildFragmentManager(),
                spotifyDataSource2
        );
        mViewPager.setAdapter(pagerAdapter);
        // The pager keeps this many pages on each side of the current one alive, as set in
        // resources.
        mViewPager.setOffscreenPageLimit(getResources().getInteger(R.integer.offscreen_page_limit));

        // Tabs are set up and linked to the pager only for a logged-in user; otherwise the strip
        // is hidden while the pager keeps its adapter.
        if (spotifyDataSource2.isLoggedIn()) {
            mSlidingTabLayout.setDistributeEvenly(true);
            mSlidingTabLayout.setCustomTabView(R.layout.tab_item_likes, R.id.tab_text);
            mSlidingTabLayout.setShowBottomBorder(true);
            // (byte) -1 has the bit pattern 0xFF, the largest value one byte can hold.
            mSlidingTabLayout.setBottomBorderAlpha((byte) -1);
            mSlidingTabLayout.setBottomBorderColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.separator));
            mSlidingTabLayout.setSelectedIndicatorThickness(getResources().getDimensionPixelSize(R.dimen.selected_likes_tab_indicator_height));
            mSlidingTabLayout.setBottomBorderMargin(getResources().getDimensionPixelSize(R.dimen.likes_tab_bottom_border_margin));
            mSlidingTabLayout.setShowDividers(2);
            mSlidingTabLayout.setShowIndicator(false);
            mSlidingTabLayout.setViewPager(mViewPager);
        } else {
            mSlidingTabLayout.setVisibility(View.GONE);
        }

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Any touch-down or drag on the results list hides the keyboard; returning false leaves
        // the event to the list, so it still scrolls.
        mSpotifyTracksRecyclerView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    KeyboardUtils.hideKeyboardWith(getActivity(), inputMethodManager);
                    break;
            }
            return false;
        });

        // Each id is added to trackIdsSource before its track info is fetched and syncAll runs. It
        // is removed once the mapped id comes back. The map restores the id so removeSavedTrackId
        // does not get the sync result. flatMap lets several ids be in flight at once. A failed add
        // is shown and comes back as its id too, so the pipeline goes on with later adds.
        searchSubject.observeOn(Schedulers.io())
                .doOnNext(this::addSavedTrackId)
                .flatMap(trackId -> spotifyDataSource2.getTrackInfo(trackId)
                        .flatMap(track -> libraryRepository.syncAll())
                        .map(track -> trackId)
                        .onErrorReturn(error -> {
                            errorLogger.showSomethingWentWrong(error);
                            return trackId;
                        }))
                .doOnNext(this::removeSavedTrackId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(track -> {}, errorLogger::showSomethingWentWrong);

        // Its only step is binding the search input.
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver holds this fragment only through a WeakReference; bitmapCache is the
        // LocalBroadcastManager it registers with.
        openAddTrackReceiver = new OpenAddSpotifyTrackBroadcastReceiver(this, new WeakReference<>(this));
        openAddTrackReceiver.register(bitmapCache);

        addTrackReceiver = new AddSpotifyTrackBroadcastReceiver(this, new WeakReference<>(this));
        addTrackReceiver.register(bitmapCache);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no broadcast reaches this fragment while it
        // is paused.
        bitmapCache.unregisterReceiver(openAddTrackReceiver);
        bitmapCache.unregisterReceiver(addTrackReceiver);
    }

    /**
     * Fetches one page of 20 results starting at offset. An offset of 0 means a new query and
     * clears the list; loadMore passes the adapter count instead, so the page is appended. For
     * example, with 20 of 45 matches shown, the next call uses offset 20.
     */
    private void searchTracks(CharSequence query, final int offset) {
        searchQuery = query != null ? query.toString() : "";
        // Cancelling first means a slow answer for an old query, or for an old page, cannot land
        // after this one.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        // Empty text ends the search: tabs come back, results go, and searchTotal returns to its
        // unknown state.
        if (TextUtils.isEmpty(searchQuery)) {
            searchTotal = -1;
            searching = false;
            showTabsHideResults();
            trackAdapter.clear();
            return;
        }
        // Set before the request, so isLoading reports true until the response or the error.
        searching = true;
        if (offset == 0) {
            trackAdapter.clear();
        }
        hideTabsShowResults();
        // Network work runs on the io scheduler; the result is observed on the main thread because
        // it touches the adapter and views.
        searchSubscription = spotifyDataSource2.searchTracks(searchQuery, 20, offset)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchTracksResponse -> {
                    searching = false;
                    // This is the full match count, not the page size. hasMoreItems compares it with
                    // the adapter count.
                    searchTotal = searchTracksResponse.getTracks().getTotal();
                    trackAdapter.addTracks(searchTracksResponse.getTracks().getItems());

                    // A total of zero shows the empty placeholder; any other total shows the list.
                    if (searchTotal == 0) {
                        showPlaceholder();
                    } else {
                        showRecycler();
                    }
                }, error -> {
                    // Clearing the flag lets paging try again later; searchTotal keeps its
                    // previous value.
                    searching = false;
                    new ErrorAction().call(error);
                });
    }

    private void setupRecyclerView() {
        bindSearchInput();
    }

    private void bindSearchInput() {
        mSearchEditText.setHint(R.string.search_for_song);
        // throttleWithTimeout emits a change only once 500 ms pass with no newer one, so quickly
        // typing "abc" starts a single search for "abc"; observeOn keeps searchTracks on the main
        // thread.
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(mSearchEditText).compose(bindToLifecycle())
                .filter(s -> !Objects.equal(s, searchQuery))
                .throttleWithTimeout(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> searchTracks(charSequence, 0), new ErrorAction());
    }

    private void showTabsHideResults() {
        mTabsContainer.setVisibility(View.VISIBLE);
        mSpotifyTracksRecyclerView.setVisibility(View.GONE);
        mEmptyPlaceholder.setVisibility(View.GONE);
    }

    private void hideTabsShowResults() {
        mTabsContainer.setVisibility(View.GONE);
        showRecycler();
    }

    // Marks a track id as being added while its sync is in progress.
    synchronized private void addSavedTrackId(String trackId) {
        // Copy, change and publish a new immutable set; synchronized so that adds and removes
        // running on io threads do not overwrite each other's update.
        ImmutableSet set = trackIdsSource.getValue();
        Set<String> ids = new HashSet<>(set);
        ids.add(trackId);

        trackIdsSource.setValue(ImmutableSet.copyOf(ids));
    }

    synchronized private void removeSavedTrackId(String trackId) {
        // Removing an id that is not present publishes an unchanged set.
        ImmutableSet set = trackIdsSource.getValue();
        Set<String> ids = new HashSet<>(set);
        ids.remove(trackId);

        trackIdsSource.setValue(ImmutableSet.copyOf(ids));
    }

    @Override
    public void onShareTitle(String trackId) {
        // Hands the id to the add pipeline; the work happens on the io scheduler, not on the
        // caller's thread.
        searchSubject.onNext(trackId);
    }

    @Override
    public void onShareData(String trackId, String trackName, String artistName, String albumImageUrl, String previewUrl, String songUri) {
        // The keyboard is hidden first, then the add screen is laid over R.id.main with fades and
        // put on the back stack, so Back removes it and shows this fragment again.
        KeyboardUtils.hideKeyboardWith(getActivity(), inputMethodManager);
        AddSpotifyTrackFragment f = AddSpotifyTrackFragment.newInstance(trackId, trackName, artistName, albumImageUrl, previewUrl, songUri);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .add(R.id.main, f)
                .addToBackStack(f.getClass().getName())
                .commit();
    }

    @OnClick(R.id.back_button)
    void backButtonClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public boolean hasMoreItems() {
        // True while a query is set and the count is unknown (-1) or differs from the adapter
        // count. With a total of 45, 20 items gives true and 45 gives false; an empty query always
        // gives false.
        return !TextUtils.isEmpty(searchQuery)
                && (searchTotal == -1 || searchTotal != trackAdapter.getItemCount());
    }

    @OnClick(R.id.close_search_button)
    void closeSearchClicked() {
        // Clearing the text fires a text change; after the throttle, searchTracks gets an empty
        // query and brings the tabs back.
        mTitleView.setVisibility(View.VISIBLE);
        mOpenSearchButton.setVisibility(View.VISIBLE);
        mBackButton.setVisibility(View.VISIBLE);
        mOpenedSearchLayout.setVisibility(View.GONE);
        mCloseSearchButton.setVisibility(View.GONE);
        mSearchEditText.setText("");
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void loadMore() {
        // The offset is the number of items already shown, so the next page starts right after
        // them.
        searchTracks(searchQuery, trackAdapter.getItemCount());
    }

    @Override
    public boolean isLoading() {
        return searching;
    }

    @OnClick(R.id.open_search_button)
    void openSearchClicked() {
        // Swaps the title bar for the search field, focuses it and asks for the keyboard;
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        mTitleView.setVisibility(View.GONE);
        mOpenSearchButton.setVisibility(View.GONE);
        mBackButton.setVisibility(View.GONE);
        mOpenedSearchLayout.setVisibility(View.VISIBLE);
        mSearchEditText.requestFocus();
        mCloseSearchButton.setVisibility(View.VISIBLE);
        inputMethodManager.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Turns an open-add-track broadcast into an onShareData call on the listener, with the six
     * extras unpacked.
     */
    public static class OpenAddSpotifyTrackBroadcastReceiver extends UiAvailableBroadcastReceiver {

        private final WeakReference<ShareListener> listenerRef;

        public OpenAddSpotifyTrackBroadcastReceiver(Fragment uiProvider, WeakReference<ShareListener> listenerRef) {
            super(uiProvider);
            this.listenerRef = listenerRef;
        }

        /**
         * Packs the extras under the same keys that deliverResult reads back.
         */
        public static Intent createIntent(String trackId, String trackName, String artistName, String albumImageUrl, String previewUrl, String songUri) {
            Intent intent = new Intent(ACTION_OPEN_ADD_SPOTIFY_TRACK);
            intent.putExtra(TRACK_ID, trackId);
            intent.putExtra(TRACK_NAME, trackName);
            intent.putExtra(ARTIST_NAME, artistName);
            intent.putExtra(ALBUM_IMAGE_URL, albumImageUrl);
            intent.putExtra(PREVIEW_URL, previewUrl);
            intent.putExtra(TRACK_URI, songUri);
            return intent;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            // Intents with any other action are ignored.
            if (ACTION_OPEN_ADD_SPOTIFY_TRACK.equals(intent.getAction())) {
                String trackId = intent.getStringExtra(TRACK_ID);
                String trackName = intent.getStringExtra(TRACK_NAME);
                String artistName = intent.getStringExtra(ARTIST_NAME);
                String albumImageUrl = intent.getStringExtra(ALBUM_IMAGE_URL);
                String previewUrl = intent.getStringExtra(PREVIEW_URL);
                String songUri = intent.getStringExtra(TRACK_URI);
                listenerRef.get().onShareData(trackId, trackName, artistName, albumImageUrl, previewUrl, songUri);
            }
        }

        /**
         * Registers for this receiver's own action only.
         */
        public void register(LocalBroadcastManager manager) {
            manager.registerReceiver(this, new IntentFilter(ACTION_OPEN_ADD_SPOTIFY_TRACK));
        }
    }

    /**
     * Turns an add-track broadcast, which carries only the track id, into an onShareTitle call
     * that starts the add pipeline.
     */
    public static class AddSpotifyTrackBroadcastReceiver extends UiAvailableBroadcastReceiver {

        private final WeakReference<ShareListener> listenerRef;

        public AddSpotifyTrackBroadcastReceiver(Fragment uiProvider, WeakReference<ShareListener> listenerRef) {
            super(uiProvider);
            this.listenerRef = listenerRef;
        }

        public static Intent createIntent(String trackId) {
            Intent intent = new Intent(ACTION_ADD_SPOTIFY_TRACK);
            intent.putExtra(TRACK_ID, trackId);
            return intent;
        }

        @Override
        protected void deliverResult(Context context, Intent intent) {
            // Intents with any other action are ignored.
            if (ACTION_ADD_SPOTIFY_TRACK.equals(intent.getAction())) {
                listenerRef.get().onShareTitle(intent.getStringExtra(TRACK_ID));
            }
        }

        /**
         * Registers for this receiver's own action only.
         */
        public void register(LocalBroadcastManager manager) {
            manager.registerReceiver(this, new IntentFilter(ACTION_ADD_SPOTIFY_TRACK));
        }
    }

}

/*
 * Shows the user's Instagram media in a paged grid and adds a chosen item as a profile photo.
 * onCreateView binds views, injects dependencies and works out the page size, and onViewCreated
 * then builds the grid and a scroll-driven loader. That loader fetches pages through the nextMaxId
 * cursor, guarded by the loadingInProgress and allPagesLoaded flags. While the fragment is
 * resumed, a local broadcast receiver takes a selected media id, posts it to the server, inserts a
 * row into the profile photos content provider and pops back to the previous screen.
 */
package me.mint.ui;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.squareup.leakcanary.RefWatcher;

import javax.inject.Inject;

import timber.log.Timber;
import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.api.MintApiRepository;
import me.mint.data.gtm.Analytics;
import me.mint.data.instagram.InstagramRepository;
import me.mint.data.instagram.images.TaggedImage;
import me.mint.db.MintDbContract;
import me.mint.rx.ErrorAction;
import me.mint.ui.adapter.InstagramPhotosAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstagramPhotosFragment extends com.trello.rxlifecycle.components.support.RxFragment {

    public static final String TAG = "InstagramPhotosFragment";
    @Bind(R.id.photos_toolbar) Toolbar mPhotosToolbar;
    @Bind(R.id.name_text) TextView mToolbarTitleLabel;
    @Bind(R.id.photos_recycler_view) RecyclerView mPhotosRecyclerView;
    @Bind(R.id.progress_bar) ProgressBar mProgressBar;
    @Inject ObservableValue<String> accessTokenPref;
    @Inject ObservableValue<Integer> columnCountPref;
    /**
     * Pages load only while this holds "available"; any other value makes every scroll event do
     * nothing, including the initial one.
     */
    @Inject ObservableValue<String> availabilityStatus;
    @Inject Resources resources;
    InstagramPhotosAdapter adapter;
    @Inject Analytics tracker;
    @Inject InstagramRepository instagramService;
    @Inject MintApiRepository photoService;
    @Inject Preference<String> userIdPref;
    @Inject Preference<Boolean> photoAddedFlag;
    @Inject com.squareup.picasso.Picasso bus;
    @Inject RefWatcher refWatcher;
    @Inject ErrorHandler errorReporter;
    @Inject LocalBroadcastManager localBroadcastManager;
    @Inject ContentResolver contentResolver;
    /**
     * Items per fetch: rows per page from resources times the column count, so each page fills
     * whole rows.
     */
    private int pageSize;
    /**
     * This is null on the first fetch, and an empty value after a fetch marks the last page.
     */
    private String nextMaxId; //cursor for the next page
    private GridLayoutManager layoutManager;
    /**
     * Half a page, using integer division: with 5 rows and 3 columns, pageSize is 15 and
     * loadThreshold is 7.
     */
    private int loadThreshold;

    /**
     * Reads the photo URL and media id from the intent extras and adds the photo on an io thread,
     * with results on the main thread. The request is bound to the fragment lifecycle.
     */
    private final BroadcastReceiver photoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final Bundle bundle = intent.getExtras();
            final String url = bundle.getString("igPhotoUrl");
            final String id = bundle.getString("igPhotoMediaId");
            showLoadingIndicator();
            photoService.addInstagramPhoto(id)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            photo -> {
                                // The target profile slot comes from the fragment arguments, and
                                // Bundle.getInt gives 0 when the key is absent.
                                final int position = getArguments().getInt("photoPosition");
                                // The row pairs the id returned by the server with the current
                                // user id, the Instagram URL and the slot.
                                ContentValues cv = new ContentValues();
                                cv.put("id", photo.getPhotoId());
                                cv.put("user_id", userIdPref.get());
                                cv.put("url", url);
                                cv.put("position", position);
                                contentResolver.insert(MintDbContract.ProfilePhotosTable.contentUri, cv);
                                photoAddedFlag.set(true);
                                // Tells observers of the profile photos URI that the table
                                // changed.
                                contentResolver.notifyChange(MintDbContract.ProfilePhotosTable.contentUri, null);
                                hideLoadingIndicator();
                                getFragmentManager().popBackStack();
                                // Clicks are re-enabled on both the success path and the error
                                // path.
                                adapter.enableClicks();
                            },
                            e -> {
                                hideLoadingIndicator();
                                // On failure the fragment stays open, so the user can pick again.
                                errorReporter.handleError(e);
                                adapter.enableClicks();
                            }
                    );
        }
    };

    /**
     * Used to throttle network requests, so one isn't triggered before the previous finishes.
     */
    private boolean loadingInProgress = false;
    /**
     * Once this is set by an empty page or a missing cursor, no later scroll event triggers a
     * fetch.
     */
    private boolean allPagesLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only between onResume and onPause, so broadcasts sent while
        // paused are not received.
        localBroadcastManager.registerReceiver(photoReceiver, new IntentFilter("broadcastAddInstagramPhoto"));
        tracker.trackScreen("InstagramPhotosScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        localBroadcastManager.unregisterReceiver(photoReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is why the loading indicator methods check for
        // null before use.
        ButterKnife.unbind(this);
        if (refWatcher != null) refWatcher.watch(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_instagram_add_photo, container, false);
        ButterKnife.bind(this, v);
        // Injection must come before the next lines, because resources and columnCountPref are
        // injected fields.
        MintApp.from(getActivity()).getAppComponent().inject(this);
        ((MainActivity) getActivity()).setSupportActionBar(mPhotosToolbar);
        setHasOptionsMenu(true);

        pageSize = resources.getInteger(R.integer.instagram_rows_per_page) * columnCountPref.getValue();
        loadThreshold = pageSize / 2;

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        layoutManager = new GridLayoutManager(getActivity(), columnCountPref.getValue());
        mPhotosRecyclerView.setLayoutManager(layoutManager);
        adapter = new InstagramPhotosAdapter(getActivity(), bus, localBroadcastManager);
        // The footer spans the full row; each photo takes one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.isFooterPosition(position)) {
                    return columnCountPref.getValue();
                }
                return 1;
            }
        });
        mPhotosRecyclerView.setAdapter(adapter);
        // The progress bar covers the first load; later pages use the adapter footer instead.
        showLoadingIndicator();
        //listen to rv scroll changes so we can load additional pages
        RxRecyclerView.scrollEvents(mPhotosRecyclerView)
                .onBackpressureDrop()
                .compose(bindToLifecycle())
                .startWith((RecyclerViewScrollEvent) null) //kick start the fetch
                .filter(aVoid -> !loadingInProgress && !allPagesLoaded) //if we started loading or loaded all pages then ignore
                .filter(aVoid -> "available".equals(availabilityStatus.getValue())) //ignore unless the status is available
                .observeOn(AndroidSchedulers.mainThread()) //to foreground
                .subscribe(
                        aVoid -> {
                            // An empty grid always loads; otherwise it loads near the end. With 30
                            // photos and a threshold of 7, it loads once the last visible position
                            // exceeds 23.
                            if ((adapter != null && adapter.getPhotoCount() == 0) || layoutManager.findLastVisibleItemPosition() > adapter.getPhotoCount() - loadThreshold) {
                                // Setting the flag before the request makes the earlier filter
                                // drop further scroll events until this load finishes.
                                loadingInProgress = true;
                                // A clean load relies on the progress bar, so the footer appears
                                // only for later pages.
                                if (adapter.getPhotoCount() != 0) { //do not show footer on clean load
                                    adapter.showFooter();
                                }
                                instagramService.fetchSelfMedia(nextMaxId, pageSize)
                                        .compose(bindToLifecycle())
                                        .map(response -> {
                                            // The cursor is stored before the list is delivered,
                                            // so the next fetch continues from this page.
                                            nextMaxId = response.getPagination().getNextMaxId();
                                            return response.getData();
                                        })
                                        .flatMap(Observable::from)
                                        .map(media -> new TaggedImage(media.getId(), media.getImages().getStandardResolution()))
                                        .toList()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                photos -> {
                                                    if (adapter != null) {
                                                        // An empty page or an empty cursor ends paging for
                                                        // good.
                                                        if (photos.size() == 0 || TextUtils.isEmpty(nextMaxId)) {
                                                            allPagesLoaded = true;
                                                            adapter.hideFooter();
                                                        }
                                                        hideLoadingIndicator();
                                                        // Clearing the flag lets the next qualifying scroll
                                                        // event start another fetch.
                                                        loadingInProgress = false;
                                                        adapter.addPhotos(photos);
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                },
                                                e -> {
                                                    Timber.d(e.toString());
                                                    hideLoadingIndicator();
                                                    adapter.hideFooter();
                                                    loadingInProgress = false;
                                                    errorReporter.notifyErrorFallback(e);
                                                }
                                        );
                            }
                        },
                        new ErrorAction()
                );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void showLoadingIndicator() {
        // The view can be null here after unbinding, for example when a callback arrives late.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    void hideLoadingIndicator() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

}

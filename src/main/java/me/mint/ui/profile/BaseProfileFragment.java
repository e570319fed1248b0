/*
 * Builds the shared part of a profile screen: a resizable photo header, an interests grid, and
 * instagram and spotify lists, each filled from a cursor over the local profile tables. The
 * create*Query methods build CursorLoaders, and the bind* methods take cursors, swap them into
 * adapters and hide sections that have no rows. Each list's prefetch listener pushes positions
 * into PublishSubjects, and lifecycle-bound Rx pipelines turn those positions into image
 * prefetches or cancellations by reading the matching cursor field. Interests and spotify tracks
 * load further pages from repositories, guarded by loading and exhausted flags, and then notify
 * the table's content URI. Over-scrolling at the top stretches the photo header up to 1.5 times
 * its base height, and releasing the touch animates it back.
 */
package me.mint.ui.profile;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.OverScrollNestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.db.MintDbContract;
import me.mint.db.MintDbContract.InstagramMediaTable;
import me.mint.db.MintDbContract.ProfileInterestsTable;
import me.mint.db.MintDbContract.ProfileSpotifyMediaTable;
import me.mint.instagram.proto.Messages;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.ListPrefetcher;
import me.mint.ui.MainActivity;
import me.mint.ui.adapter.InstagramPhotosProfileAdapter;
import me.mint.ui.adapter.InterestsAdapter;
import me.mint.ui.adapter.SpotifyTrackAdapter;
import me.mint.ui.adapter.SpotifyTracksProfileAdapter;
import me.mint.ui.adapter.ProfilePhotoPagerAdapter;
import me.mint.ui.adapter.photo.ProfilePhoto2;
import me.mint.ui.endless.EndlessScroller;
import me.mint.ui.endless.FooterFactory;
import me.mint.ui.profile.view.DetailsLayout;
import me.mint.ui.profile.view.InstagramPhotosLayout;
import me.mint.ui.profile.view.InterestsLayout;
import me.mint.ui.profile.view.PhotosLayout;
import me.mint.ui.profile.view.SpotifyTracksLayout;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.ImagePrefetcher;
import me.mint.utils.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Extends RxFragment so that bindToLifecycle() is available to the Rx pipelines below.
 */
public class BaseProfileFragment extends com.trello.rxlifecycle.components.support.RxFragment {
    public static final String TAG = "BaseProfileFragment";

    @Bind(R.id.user_profile_toolbar)
    Toolbar mActionBarToolbar;

    @Bind(R.id.layout_user_photos)
    PhotosLayout mPhotosLayout;

    @Bind(R.id.layout_user_details)
    DetailsLayout mDetailsLayout;

    @Bind(R.id.layout_user_interests)
    InterestsLayout mProfileInterestsLayout;

    @Bind(R.id.layout_instagram_photos)
    InstagramPhotosLayout mInstagramPhotosLayout;

    @Bind(R.id.layout_spotify_tracks)
    SpotifyTracksLayout mSpotifyTracksLayout;

    @Bind(R.id.profile_scrollview)
    OverScrollNestedScrollView mScrollView;

    RefWatcher refWatcher;

    ErrorHandler errorReporter;
    SpotifyRepository spotifyRepository;

    /**
     * Interest positions from the list's prefetch listener: values on interestPositions start an
     * avatar prefetch, and values on interestPreloadPositions cancel one; both are consumed in
     * setupInterests.
     */
    protected final PublishSubject<Integer> interestPositions = PublishSubject.create();
    protected final PublishSubject<Integer> interestPreloadPositions = PublishSubject.create();

    /**
     * Bridges ListPrefetcher callbacks into the two interest subjects: a prefetch request goes to
     * interestPositions and a cancel goes to interestPreloadPositions.
     */
    protected final ListPrefetcher.PrefetchListener interestScrollListener = new ListPrefetcher.PrefetchListener() {
        @Override
        public void onPrefetchItem(int position) {
            interestPositions.onNext(position);
        }

        @Override
        public void onCancelItem(int position) {
            interestPreloadPositions.onNext(position);
        }
    };

    /**
     * Instagram counterparts of the interest subjects, consumed in setupInstagramPhotos.
     */
    protected final PublishSubject<Integer> instagramPreloadPositions = PublishSubject.create();
    protected final PublishSubject<Integer> instagramPositions = PublishSubject.create();

    protected final ListPrefetcher.PrefetchListener instagramScrollListener = new ListPrefetcher.PrefetchListener() {
        @Override
        public void onPrefetchItem(int position) {
            instagramPositions.onNext(position);
        }

        @Override
        public void onCancelItem(int position) {
            instagramPreloadPositions.onNext(position);
        }
    };

    /**
     * Spotify counterparts of the interest subjects, consumed in bindSpotifyTracks.
     */
    protected final PublishSubject<Integer> spotifyPreloadPositions = PublishSubject.create();
    protected final PublishSubject<Integer> spotifyPositions = PublishSubject.create();

    protected final ListPrefetcher.PrefetchListener spotifyScrollListener = new ListPrefetcher.PrefetchListener() {
        @Override
        public void onPrefetchItem(int position) {
            spotifyPositions.onNext(position);
        }

        @Override
        public void onCancelItem(int position) {
            spotifyPreloadPositions.onNext(position);
        }
    };

    /**
     * Paging guards for interests: loading keeps the scroll pipeline from requesting a page while
     * one is in flight, and exhausted stops the progress footer from showing once a page comes
     * back empty.
     */
    private boolean interestsLoading = false;
    private boolean interestsExhausted = false;

    /**
     * Spotify paging guards, reported to the endless scroller by SpotifyPreloadCallback: loading
     * through isLoading, and exhausted as hasMoreItems being false after an empty page.
     */
    private boolean spotifyLoading = false;
    private boolean spotifyExhausted = false;

    LocalBroadcastManager requestCache;

    Picasso imageLoader;

    Picasso interestsImageLoader;

    Picasso interestsBus;

    /**
     * Target pixel size of the photo header; photoHeight is also the base height that the
     * over-scroll stretch grows from and snaps back to.
     */
    ObservableValue<Integer> photoWidth;

    ObservableValue<Integer> photoHeight;

    /**
     * Per-list page sizes; each is given to its adapter once and, through getObservable, to its
     * prefetch pipeline as the size argument.
     */
    ObservableValue<Integer> interestsPerPage;

    ObservableValue<Integer> instagramPhotosPerPage;

    ObservableValue<Integer> spotifyTracksPerPage;

    ObservableValue<Integer> detailsPageSize;

    SyncManager interestRepository;

    ContentResolver contentResolver;

    Resources resources;

    private InterestsAdapter interestsAdapter;
    protected InstagramPhotosProfileAdapter instagramPhotosAdapter;
    private SpotifyTracksProfileAdapter spotifyTracksAdapter;
    private EndlessScroller spotifyPreloader;
    protected ProfilePhotoPagerAdapter photoGridAdapter;
    private ValueAnimator scrollAnimator;

    /**
     * Cursors that the prefetch pipelines read by position; a null field or an out-of-range
     * position produces no prefetch.
     */
    protected Cursor interestsCursor;
    protected Cursor instagramCursor;
    protected Cursor spotifyCursor;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first because setupInterests and setupScrollListeners use
        // mProfileInterestsLayout and mScrollView.
        ButterKnife.bind(this, view);
        setupToolbar();
        setupInterests();
        setupScrollListeners();
    }

    protected void setupToolbar() {
        // The host must be a MainActivity or this cast throws ClassCastException; if there is no
        // support action bar, the toolbar is simply left unstyled.
        MainActivity activity = (MainActivity)getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    protected void setupInterests() {
        // The adapter is created before the pipelines subscribe because their cache-key lambdas
        // read interestsAdapter.
        interestsAdapter = new InterestsAdapter(getActivity(), interestsImageLoader, interestsPerPage.getValue());

        // Cancels prefetches for released positions: each position becomes the adapter's cache
        // key, and cancelTag runs on the main thread. distinctUntilChanged drops a position equal
        // to the one just before it, and onBackpressureDrop discards positions that arrive faster
        // than they are handled.
        interestPreloadPositions.compose(bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .onBackpressureDrop()
                                .distinctUntilChanged()
                                .map(integer -> ImagePrefetcher.cacheKey(interestsAdapter, integer))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(avatarUrl -> interestsBus.cancelTag(avatarUrl),
                                           error -> Logger.logError(error, "could not cancel interest preload"));

        // Prefetches interest avatars. For each new index it reads avatar_url from
        // interestsCursor, drops nulls, and pairs the URL with a value from interestsPerPage to
        // start a prefetch tagged with a key built from the adapter class name and the index. The
        // outer flatMap subscribes to the observable that each prefetch call returns, and
        // EmptySubscriber ignores the output.
        interestPositions.compose(bindToLifecycle())
                         .subscribeOn(Schedulers.io())
                         .onBackpressureDrop()
                         .distinctUntilChanged()
                         .flatMap(index -> {
                             // This runs when the inner observable is subscribed. moveToPosition
                             // returns false for a position outside the cursor, so a position that
                             // is stale after a cursor swap yields null instead of a wrong row.
                             return Observable.fromCallable(() -> {
                                 if (interestsCursor != null && interestsCursor.moveToPosition(index)) {
                                     int indexAvatar = interestsCursor.getColumnIndex("avatar_url");
                                     return interestsCursor.getString(indexAvatar);
                                 }
                                 return null;
                             }).filter(url -> url != null)
                               .zipWith(interestsPerPage.getObservable(),
                                        (avatarUrl, px) -> AvatarPrefetchUtils.prefetchAvatarUrl(interestsImageLoader, avatarUrl, px, ImagePrefetcher.cacheKeyForClass(InterestsAdapter.class.getName(), index)));
                         })
                         .flatMap(Observable::asObservable)
                         .subscribe(new EmptySubscriber());

        // PublishSubject drops values sent while it has no subscriber, so the listener is handed
        // to the layout only after both pipelines have subscribed.
        mProfileInterestsLayout.bindAdapter(this, interestsAdapter, interestScrollListener);
    }

    /**
     * Accepts a new interests cursor, which may be null: the progress footer is hidden before the
     * swap, and the whole section is hidden when the cursor is null or empty.
     */
    protected void bindInterests(Cursor data) {
        interestsAdapter.hideProgressFooter();
        interestsAdapter.swapCursor(data);

        mProfileInterestsLayout.setupRecyclerView(interestsAdapter);
        mProfileInterestsLayout.setVisibility(hasRows(data) ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one ProfilePhoto2 per row in cursor order and starts a size-matched prefetch for each
     * row along the way. The cursor is left past its last row. An empty cursor gives a zero-length
     * array because isAfterLast is true at once.
     */
    protected ProfilePhoto2[] buildPhotoItems(String profileId, Cursor cursor) {
        ProfilePhoto2[] result = new ProfilePhoto2[cursor.getCount()];

        cursor.moveToFirst();

        int position = 0;
        while (!cursor.isAfterLast()) {
            // preloadPhoto reads the current row, so it must run before moveToNext.
            preloadPhoto(profileId, cursor);
            ProfilePhoto2 photo = ProfilePhoto2.fromCursor(cursor);
            result[position] = photo;
            cursor.moveToNext();
            position++;
        }
        return result;
    }

    /**
     * Creates a new spotify adapter and subscribes both spotify pipelines on every call.
     * setupSpotifyPreload and bindSpotifyCount both use spotifyTracksAdapter, so this must run
     * before either of them.
     */
    protected void bindSpotifyTracks(String profileId, boolean myProfile) {
        spotifyTracksAdapter = new SpotifyTracksProfileAdapter(getActivity(),
                                                               imageLoader,
                                                               profileId,
                                                               spotifyTracksPerPage.getValue(),
                                                               myProfile,
                                                               requestCache);

        // Cancels album image prefetches by the adapter's cache key for each released position, on
        // the main thread.
        spotifyPreloadPositions.compose(bindToLifecycle())
                               .subscribeOn(Schedulers.io())
                               .onBackpressureDrop()
                               .distinctUntilChanged()
                               .map(integer -> ImagePrefetcher.cacheKey(spotifyTracksAdapter, integer))
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(url -> imageLoader.cancelTag(url),
                                          error -> Logger.logError(error, "could not cancel spotify preload"));

        // Prefetches the album_image of each requested track row. TextUtils.isEmpty drops both
        // null and empty strings, so tracks without artwork are skipped.
        spotifyPositions.compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .onBackpressureDrop()
                        .distinctUntilChanged()
                        .flatMap(index -> {
                            return Observable.fromCallable(() -> {
                                if (spotifyCursor != null && spotifyCursor.moveToPosition(index)) {
                                    int indexAvatar = spotifyCursor.getColumnIndex("album_image");
                                    return spotifyCursor.getString(indexAvatar);
                                }
                                return null;
                            }).filter(url -> !TextUtils.isEmpty(url))
                              .zipWith(spotifyTracksPerPage.getObservable(),
                                       (avatarUrl, px) -> AvatarPrefetchUtils.prefetchAvatarUrl(imageLoader, avatarUrl, px, ImagePrefetcher.cacheKeyForClass(SpotifyTracksProfileAdapter.class.getName(), index)));
                        })
                        .flatMap(Observable::asObservable)
                        .subscribe(new EmptySubscriber());

        // Connected after the subjects have subscribers, as in setupInterests.
        mSpotifyTracksLayout.bindTracks(this, spotifyTracksAdapter, spotifyScrollListener);
    }

    /**
     * Only hides the progress footer; the interests cursor and the exhausted flag stay as they
     * are.
     */
    protected void clearInterests() {
        interestsAdapter.hideProgressFooter();
    }

    protected void bindPhotos(String profileId, Cursor data, int selectedPosition) {
        // The adapter is filled first so that requestPagerLayout and setViewPagerPosition see the new
        // items.
        photoGridAdapter.setPhotos(buildPhotoItems(profileId, data));

        // The header's layout params are reset to the configured photo size on each bind, which
        // also discards any over-scroll stretch.
        ViewGroup.LayoutParams layoutParams = mPhotosLayout.getLayoutParams();
        layoutParams.width = photoWidth.getValue();
        layoutParams.height = photoHeight.getValue();
        mPhotosLayout.setLayoutParams(layoutParams);
        mPhotosLayout.requestPagerLayout();
        mPhotosLayout.setViewPagerPosition(selectedPosition);

        // false when there is only a single photo
        boolean gridOnly = data.getCount() == 1;
        // With exactly one row the page indicator is hidden; with 0 rows, or 2 or more, it is
        // shown.
        mPhotosLayout.setIndicatorVisible(!gridOnly);
    }

    /**
     * Handles bindings from the instagram photos cursor.
     * @param data the new cursor
     */
    protected void bindInstagramPhotos(Cursor data) {
        // Unlike bindInterests, there is no footer handling here; setupInstagramPhotos must have
        // created instagramPhotosAdapter first.
        instagramPhotosAdapter.swapCursor(data);
        mInstagramPhotosLayout.setupRecyclerView(instagramPhotosAdapter);
        mInstagramPhotosLayout.setVisibility(hasRows(data) ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles preloading the profile photo at the cursor's current row.
     */
    protected void preloadPhoto(String profileId, Cursor external) {
        // Reads url and position from the row the cursor is on; the cursor is not moved.
        String photoUrl = external.getString(external.getColumnIndex("url"));
        // The stored position minus one is passed to the prefetch, so a stored position of 3
        // becomes 2.
        int position = external.getInt(external.getColumnIndex("position")) - 1;
        // The RxJava 2 Completable from AvatarPrefetchUtils is bridged to RxJava 1, and
        // onErrorComplete turns a failed prefetch into completion so the error never reaches the
        // subscriber.
        hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Completable(AvatarPrefetchUtils.prefetchAvatarWithSize(imageLoader, photoUrl, photoWidth.getValue(), photoHeight.getValue(), profileId, position))
                   .onErrorComplete()
                   .subscribe(new EmptySubscriber());
    }

    /**
     * Setup the initial spotify tracks cursor bindings for the profile page.
     * @param data the cursor
     */
    protected void bindSpotifyCount(Cursor data) {
        // Visibility follows the adapter's item count after the swap, not the cursor's row count.
        spotifyTracksAdapter.swapCursor(data);
        mSpotifyTracksLayout.setVisibility(spotifyTracksAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Prepares the spotify tracks endless scroller.
     * @param profileId the id of the profile we want to preload spotify media for.
     */
    protected void setupSpotifyPreload(String profileId) {
        // The value of spotify_preload_threshold becomes the scroller's visible threshold.
        // mSpotifyTracksLayout must already hold its RecyclerView, and bindSpotifyTracks must have
        // run, because loadMore reads spotifyTracksAdapter.
        final int preloadThreshold = getResources().getInteger(R.integer.spotify_preload_threshold);
        spotifyPreloader = new EndlessScroller.Builder(mSpotifyTracksLayout.getRecyclerView(), new SpotifyPreloadCallback(profileId)).setVisibleThreshold(preloadThreshold)
                                                                                                                     .setFooterFactory(loadingDelegate)
                                                                                                                     .build();

    }


    /**
     * Setup the instagram photos preview adapter and preloading subscriptions.
     * @param cacheKey the id of the profile we want to view instagram photos for.
     */
    protected void setupInstagramPhotos(String cacheKey) {
        // The adapter is created before the pipelines subscribe because their cache-key lambda
        // reads instagramPhotosAdapter.
        instagramPhotosAdapter = new InstagramPhotosProfileAdapter(getActivity(),
                                                                   imageLoader,
                                                                   instagramPhotosPerPage.getValue(),
                                                                   cacheKey,
                                                                   requestCache);

        instagramPreloadPositions.compose(bindToLifecycle())
                                 .subscribeOn(Schedulers.io())
                                 .onBackpressureDrop()
                                 .distinctUntilChanged()
                                 .map(integer -> ImagePrefetcher.cacheKey(instagramPhotosAdapter, integer))
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .subscribe(url -> imageLoader.cancelTag(url),
                                            error -> Logger.logError(error, "could not cancel instagram preload"));

        // Prefetches instagram images: each row's images_blob is parsed as a Messages.TextMessage
        // protobuf, and its key field is used as the image URL.
        instagramPositions.compose(bindToLifecycle())
                          .subscribeOn(Schedulers.io())
                          .onBackpressureDrop()
                          .distinctUntilChanged()
                          .flatMap(position -> {
                              return Observable.fromCallable(() -> {
                                  if (instagramCursor != null && instagramCursor.moveToPosition(position)) {
                                      int imagesBlobIndex = instagramCursor.getColumnIndex("images_blob");
                                      byte[] image = instagramCursor.getBlob(imagesBlobIndex);
                                      try {
                                          // A blob that fails to parse is logged and yields null,
                                          // which the following filter drops.
                                          Messages.TextMessage textMessage = Messages.TextMessage.parseFrom(image);
                                          return textMessage.key;
                                      } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
                                          timber.log.Timber.e(e, "Can not parse blob for image.");
                                      }
                                  }
                                  return null;
                              }).filter(url -> url != null)
                                .zipWith(instagramPhotosPerPage.getObservable(),
                                         (avatarUrl, px) -> AvatarPrefetchUtils.prefetchAvatarUrl(imageLoader, avatarUrl, px, ImagePrefetcher.cacheKeyForClass(InstagramPhotosProfileAdapter.class.getName(), position)));

                          })
                          .flatMap(Observable::asObservable)
                          .subscribe(new EmptySubscriber());

        // Connected last so that both instagram subjects already have subscribers.
        mInstagramPhotosLayout.bindAdapter(this, instagramPhotosAdapter, instagramScrollListener);
    }

    /**
     * Loads more interests when the interests list is scrolled close to its end.
     */
    @SuppressWarnings("ResourceType")
    protected void preloadInterests(String profileId) {
        // The threshold comes from an integer resource and sets how many items before the last one
        // the trigger sits.
        int interestPreloadThreshold = getResources().getInteger(R.integer.interests_preload_threshold);
        RecyclerView recyclerView = mProfileInterestsLayout.getRecyclerView();
        // startWith(null) runs the check once right away, before any scroll. A page is requested
        // only when no progress footer is showing, no load is in flight, and the last visible
        // position equals max(0, itemCount - 1 - threshold). With 20 items and a threshold of 4
        // that is position 15, so a jump past 15 does not trigger. The list must use a
        // GridLayoutManager or the cast fails. interestsLoading is set before the hop to io, so
        // the next scroll events are filtered out at once.
        RxRecyclerView.scrollEvents(recyclerView)
                               .onBackpressureDrop()
                               .compose(bindToLifecycle())
                               .startWith((RecyclerViewScrollEvent) null)
                               .filter(action -> !interestsAdapter.isShowingProgress() && !interestsLoading)
                               .map(e -> (GridLayoutManager)recyclerView.getLayoutManager())
                               .filter(layoutManager -> layoutManager != null)
                               .filter(layoutManager -> layoutManager.findLastVisibleItemPosition() ==
                                                        Math.max(0, layoutManager.getItemCount() - 1 - interestPreloadThreshold))
                               .doOnNext(layoutManager -> interestsLoading = true)
                               .observeOn(Schedulers.io())
                               .subscribe(layout -> loadInterests(recyclerView, profileId), error -> errorReporter.handleError(error));
    }

    /**
     * Loads one interest page, using the adapter's data item count as the offset and
     * interestPageSize as the size. A page with rows clears interestsLoading so scrolling can
     * request the next page. A result of 0 marks the list exhausted and leaves interestsLoading
     * true, which keeps the scroll filter closed. An error clears the flag so that a later scroll
     * can retry.
     */
    private void loadInterests(RecyclerView recyclerView, final String cacheKey) {
        Observable.fromCallable(() -> {
            interestsLoading = true;
            if (!interestsExhausted) {
                // The callable runs on an io thread because of subscribeOn, so the footer is shown
                // through recyclerView.post on the UI thread.
                recyclerView.post(interestsAdapter::showProgressFooter);
            }
            return null;
        })
                   .flatMap(none -> interestRepository.loadPage(cacheKey, interestsAdapter.getDataItemCount(), interestPageSize()))
                   .compose(bindToLifecycle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(result -> {
                       if (result == 0) {
                           interestsExhausted = true;
                           interestsAdapter.hideProgressFooter();
                       }

                       // Observers of the interests content URI are notified after every
                       // successful result, including an empty page.
                       contentResolver.notifyChange(ProfileInterestsTable.contentUri, null);

                       if (result > 0) {
                           interestsLoading = false;
                       }
                   }, error -> {
                       interestsLoading = false;
                       interestsAdapter.hideProgressFooter();
                       errorReporter.handleError(error);
                   });
    }

    /**
     * Requests one spotify page of spotifyPageSize rows starting at totalItemCount. An empty
     * result sets spotifyExhausted, so SpotifyPreloadCallback then reports no more items. On error
     * the scroller footer is disabled and spotifyExhausted is left unchanged.
     */
    private void loadSpotifyTracks(final String profileId, int totalItemCount) {
        spotifyLoading = true;
        spotifyRepository.getTracksPage(profileId, totalItemCount, spotifyPageSize())
                         .compose(bindToLifecycle())
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(result -> {
                             if (result == 0) {
                                 spotifyExhausted = true;
                             }
                             spotifyLoading = false;
                             contentResolver.notifyChange(ProfileSpotifyMediaTable.contentUri, null);
                         }, error -> {
                             spotifyLoading = false;
                             spotifyPreloader.setFooterEnabled(false);
                             errorReporter.handleError(error);
                         });
    }

    /**
     * Page size is rows per page times interests per column, both integer resources; for example,
     * 3 rows of 4 give 12 interests per request.
     */
    protected int interestPageSize() {
        return getResources().getInteger(R.integer.interest_rows_per_page) * getResources().getInteger(R.integer.interests_per_column);
    }

    /**
     * Photos for one user, sorted by position ascending, which is the order buildPhotoItems turns
     * into pager items. The id is bound through selectionArgs, and String.valueOf turns a null id
     * into the text "null".
     */
    protected CursorLoader createPhotosQuery(String userId) {
        CursorLoader cursorLoader = new CursorLoader(getActivity());
        cursorLoader.setUri(MintDbContract.ProfilePhotosTable.contentUri);
        cursorLoader.setProjection(new String[] {
                "profile_photos.rowid",
                "id",
                "user_id",
                "url",
                "position",
        });
        cursorLoader.setSelection("user_id = ?");
        cursorLoader.setSelectionArgs(new String[] {String.valueOf(userId)});
        cursorLoader.setSortOrder("position asc");
        return cursorLoader;
    }

    /**
     * Interests for one user with the newest created_time first; avatar_url is the column the
     * prefetch pipeline reads by name.
     */
    protected CursorLoader createInterestsQuery(String cacheKey) {
        CursorLoader interestsLoader = new CursorLoader(getActivity());
        interestsLoader.setUri(ProfileInterestsTable.fullUri);
        interestsLoader.setProjection(new String[]{
                "interests.rowid",
                "id",
                "name",
                "avatar_url",
                "created_time"
        });
        interestsLoader.setSelection("user_id = ?");
        interestsLoader.setSelectionArgs(new String[] {String.valueOf(cacheKey)});
        interestsLoader.setSortOrder("created_time desc");
        return interestsLoader;
    }

    /**
     * Keeps the same filter and order as createInterestsQuery but projects only avatar_url.
     */
    protected CursorLoader createInterestAvatarsQuery(String cacheKey) {
        CursorLoader interestsLoader = new CursorLoader(getActivity());
        interestsLoader.setUri(ProfileInterestsTable.fullUri);
        interestsLoader.setProjection(new String[]{"avatar_url"});
        interestsLoader.setSelection("user_id = ?");
        interestsLoader.setSelectionArgs(new String[] {String.valueOf(cacheKey)});
        interestsLoader.setSortOrder("created_time desc");
        return interestsLoader;
    }

    /**
     * Album art only, in the same added_time order as createSpotifyTracksQuery; album_image is the
     * column the spotify prefetch reads.
     */
    protected CursorLoader createSpotifyAlbumsQuery(String cacheKey) {
        CursorLoader tracksLoader = new CursorLoader(getActivity());
        tracksLoader.setUri(ProfileSpotifyMediaTable.fullUri);
        tracksLoader.setProjection(new String[] {
                "album_image",
        });
        tracksLoader.setSelection("user_id = ?");
        tracksLoader.setSelectionArgs(new String[] { String.valueOf(cacheKey) });
        tracksLoader.setSortOrder("added_time desc");
        return tracksLoader;
    }

    /**
     * Only images_blob, newest first, which is the column the instagram prefetch pipeline parses.
     */
    protected CursorLoader createInstagramBlobsQuery(String cacheKey) {
        CursorLoader mediaLoader = new CursorLoader(getActivity());
        mediaLoader.setUri(InstagramMediaTable.contentUri);
        mediaLoader.setProjection(new String[] {
                "images_blob"
        });
        mediaLoader.setSelection("user_id = ?");
        mediaLoader.setSelectionArgs(new String[] {String.valueOf(cacheKey)});
        mediaLoader.setSortOrder("created_time desc");
        return mediaLoader;
    }

    /**
     * Same as createInstagramBlobsQuery, plus the table rowid.
     */
    protected CursorLoader createInstagramMediaQuery(String cacheKey) {
        CursorLoader mediaLoader = new CursorLoader(getActivity());
        mediaLoader.setUri(InstagramMediaTable.contentUri);
        mediaLoader.setProjection(new String[] {
                "instagram_media.rowid",
                "images_blob"
        });
        mediaLoader.setSelection("user_id = ?");
        mediaLoader.setSelectionArgs(new String[] {String.valueOf(cacheKey)});
        mediaLoader.setSortOrder("created_time desc");
        return mediaLoader;
    }


    /**
     * Full track rows for one user, most recently added first.
     */
    protected CursorLoader createSpotifyTracksQuery(String cacheKey) {
        CursorLoader tracksLoader = new CursorLoader(getActivity());
        tracksLoader.setUri(ProfileSpotifyMediaTable.fullUri);
        tracksLoader.setProjection(new String[] {
                "spotify_media.rowid",
                "id", "artist",
                "name",
                "album",
                "album_image",
        });
        tracksLoader.setSelection("user_id = ?");
        tracksLoader.setSelectionArgs(new String[] { String.valueOf(cacheKey) });
        tracksLoader.setSortOrder("added_time desc");
        return tracksLoader;
    }


    /**
     * Passes the instagram username to the instagram photos adapter, if there is one.
     * @param instagramUserName the instagram username
     */
    protected void filterInstagramPhotos(String instagramUserName) {
        // A call made before setupInstagramPhotos creates the adapter is dropped, not stored for
        // later.
        if (instagramPhotosAdapter != null) {
            instagramPhotosAdapter.setInstagramUserName(instagramUserName);
        }
    }

    /**
     * Null and empty cursors both count as having no rows, and the bind methods then hide the
     * section.
     */
    protected boolean hasRows(Cursor data) {
        return data != null && data.getCount() > 0;
    }

    /**
     * Links EndlessScroller to the fragment's spotify paging: its answers come from spotifyLoading
     * and spotifyExhausted, and loadMore uses the adapter's current item count as the offset.
     */
    private class SpotifyPreloadCallback implements EndlessScroller.LoadMoreCallback {
        private final String userId;

        SpotifyPreloadCallback(String userId) {
            this.userId = userId;
        }

        @Override
        public boolean hasMoreItems() {
            return !spotifyExhausted;
        }

        @Override
        public void loadMore() {
            loadSpotifyTracks(userId, spotifyTracksAdapter.getItemCount());
        }

        @Override
        public boolean isLoading() {
            return spotifyLoading;
        }
    }

    private int spotifyPageSize() {
        return getResources().getInteger(R.integer.spotify_track_page_size);
    }

    /**
     * Footer for the spotify scroller: it inflates list_item_spotify_loading without attaching it
     * to the parent, and bindViewHolder is empty because the footer shows no per-position data.
     */
    private final FooterFactory loadingDelegate = new FooterFactory() {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_spotify_loading, parent, false)) {
            };
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    };
    private void setupScrollListeners() {
        // Stretch-to-enlarge header. While the view is at scrollY 0 and a touch drags, a pull with
        // negative deltaY grows the photos by |deltaY| up to 1.5 times photoHeight, and a positive
        // deltaY shrinks an enlarged header back toward photoHeight. Example with photoHeight 600:
        // the cap is 900. A header at 880 pulled by 40 becomes 900, and a header at 700 with
        // deltaY 150 shrinks to 600, not 550.
        mScrollView.setOverScrollListener((deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent) -> {
            // While the snap-back animator runs, the listener returns true and leaves the height
            // to the animator.
            if (isScrollAnimating()) {
                return true;
            }

            if (mPhotosLayout != null) {
                int photosBaseHeight = photoHeight.getValue();
                int photosHeight = mPhotosLayout.getHeight();
                final int maxOverscrollHeight = (int)(photosBaseHeight * 1.5f);
                // The <= lets a header that is exactly at the cap still shrink, and non-touch
                // over-scroll is ignored.
                if (photosHeight <= maxOverscrollHeight && scrollY == 0 && isTouchEvent) {
                    if (deltaY < 0) {
                        int newPhotosHeight = photosHeight + Math.abs(deltaY);
                        setPhotosHeight(Math.min(newPhotosHeight, maxOverscrollHeight));
                    } else {
                        // Apart from the running animation, this shrinking branch is the only case
                        // that returns true.
                        if (photosHeight > photosBaseHeight) {
                            int newPhotosHeight = photosHeight - deltaY;
                            setPhotosHeight(Math.max(newPhotosHeight, photosBaseHeight));
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        // A new press cancels any snap-back so the finger takes control, and release or cancel
        // animates the header back to photoHeight. Every branch returns false, so the scroll
        // view's own touch handling still receives the event.
        mScrollView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelScrollAnimation();
                    return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    snapPhotosHeight();
                    return false;
            }
            return false;
        });
    }

    /**
     * Animates the header from its current height back to photoHeight. The duration is half the
     * pixel difference in milliseconds, so going from 900 to 600 takes 150 ms. No animator starts
     * when the height already matches.
     */
    private void snapPhotosHeight() {
        cancelScrollAnimation();
        if (mPhotosLayout != null) {
            int currentPhotosHeight = mPhotosLayout.getHeight();
            int photoSize = photoHeight.getValue();
            int heightDiff = currentPhotosHeight - photoSize;

            if (currentPhotosHeight != photoSize) {
                scrollAnimator = ValueAnimator.ofInt(currentPhotosHeight, (int)photoHeight.getValue());
                scrollAnimator.setDuration(Math.abs(heightDiff / 2));
                scrollAnimator.addUpdateListener(animation -> setPhotosHeight((int)animation.getAnimatedValue()));
                scrollAnimator.start();
            }
        }
    }

    /**
     * Cancelling also nulls the field, so isScrollAnimating reports false right away.
     */
    private void cancelScrollAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    private boolean isScrollAnimating() {
        return scrollAnimator != null && scrollAnimator.isRunning();
    }

    /**
     * Writes the height through the layout params so the header lays out again; a null
     * mPhotosLayout, as after the binder's unbind, is ignored.
     */
    private void setPhotosHeight(int newHeight) {
        if (mPhotosLayout != null) {
            ViewGroup.LayoutParams params = mPhotosLayout.getLayoutParams();
            params.height = newHeight;
            mPhotosLayout.setLayoutParams(params);
        }
    }

}

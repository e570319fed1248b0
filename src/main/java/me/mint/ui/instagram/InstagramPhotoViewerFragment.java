/*
 * Shows a screen-wide pager of one user's Instagram photos, opened at a given position.
 * newInstance stores the user id and start position in the arguments, and onCreate injects
 * dependencies and reads those arguments back. onViewCreated fetches the user's Instagram
 * connection on an io thread. On success it builds an InstagramPhotosAdapter and starts loader 1,
 * which returns that user's media, newest first. Each load goes through onPhotosLoaded, which
 * clamps the position, scales the pager in on the first load and starts the caption animation on
 * the current page. Page changes update currentPosition and restart the caption, and a single tap
 * pops the back stack.
 */
package me.mint.ui.instagram;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.api.rest.v2.model.Connections;
import me.mint.data.user.UserRepository;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.rx.EmptySubscriber;
import me.mint.rx.ErrorAction;
import me.mint.ui.animation.AnimationEndListener;
import me.mint.ui.animation.ViewPagerObservable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstagramPhotoViewerFragment extends com.trello.rxlifecycle.components.support.RxFragment {
    public static final String TAG = "InstagramPhotoViewerFragment";
    @Bind(R.id.pager)
    ViewPager mViewPager;
    private InstagramPhotosAdapter photosAdapter;
    /**
     * The page index shown. It starts from the arguments, is clamped by onPhotosLoaded and follows
     * page changes.
     */
    private int currentPosition;
    private Connections.InstagramConnection connection;
    private final PhotosLoaderCallbacks loaderCallbacks = new PhotosLoaderCallbacks();
    /**
     * Delay in milliseconds before the current page's caption marquee starts.
     */
    private int captionAnimationDelay;

    /**
     * These are set by injection in onCreate, before any view work reads them; userId comes from
     * the arguments.
     */
    Picasso avatarPicasso;
    Picasso photoPicasso;
    ObservableValue<Integer> screenWidthProvider;
    LocalBroadcastManager localBroadcastManager;
    UserRepository userRepository;
    ErrorHandler navigator;
    RefWatcher refWatcher;
    String userId;

    /**
     * Returns an unattached fragment; onCreate reads back the userId and position keys stored
     * here.
     */
    public static InstagramPhotoViewerFragment newInstance(String userId, int position) {
        InstagramPhotoViewerFragment photoViewerFragment = new InstagramPhotoViewerFragment();

        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("position", position);

        photoViewerFragment.setArguments(args);
        return photoViewerFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_instagram_photos, container, false);
        // Binding here, before onViewCreated, lets the pager be configured at once.
        ButterKnife.bind(this, root);
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.instagram_view_page_margin));
        // The offscreen limit sets how many neighbouring pages stay built, and so which pages have
        // holders that animateCaptionAt can reach.
        mViewPager.setOffscreenPageLimit(getResources().getInteger(R.integer.instagram_offscreen_page_limit));
        return root;
    }

    /**
     * Receives a new cursor from the loader callbacks, or null on reset.
     */
    void onPhotosLoaded(Cursor photos) {
        photosAdapter.swapCursor(photos);

        if (photos != null) {
            // Clamps the position into the cursor: start position 5 with 3 rows gives 2, and an
            // empty cursor gives max(0, -1) = 0.
            currentPosition = Math.max(0, Math.min(currentPosition, photos.getCount() - 1));
            mViewPager.setCurrentItem(currentPosition, false);

            // The pager starts invisible and is scaled in on the first load.
            if (mViewPager.getVisibility() == View.INVISIBLE) {
                Animation slowerScaleIn = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in_slower);
                // On the first load, the caption waits for the scale-in to end before it starts.
                slowerScaleIn.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        photosAdapter.animateCaptionAt(currentPosition, captionAnimationDelay);
                    }
                });
                mViewPager.setVisibility(View.VISIBLE);
                mViewPager.startAnimation(slowerScaleIn);
            } else {
                // Later loads start the caption straight away, still after captionAnimationDelay.
                photosAdapter.animateCaptionAt(currentPosition, captionAnimationDelay);
            }
        }
    }

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
        MintApp.from(getActivity()).getAppComponent().inject(this);
        // Requires arguments like those set by newInstance; without them getArguments() is null
        // and these calls throw.
        userId = getArguments().getString("userId");
        currentPosition = getArguments().getInt("position");
        captionAnimationDelay = getResources().getInteger(R.integer.instagram_caption_animation_delay);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root and the pager each get their own detector, so each keeps its own gesture state;
        // both pop the back stack on a single tap.
        GestureDetectorCompat detectorCompat = new GestureDetectorCompat(getContext(), new SingleTapListener());
        GestureDetectorCompat pagerDetectorCompat = new GestureDetectorCompat(getContext(), new SingleTapListener());

        view.setOnTouchListener((v, event) -> detectorCompat.onTouchEvent(event));
        // The listener returns the detector's result, so touches the detector does not claim still
        // reach the pager, which keeps swiping working.
        mViewPager.setOnTouchListener((v, event) -> pagerDetectorCompat.onTouchEvent(event));

        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        // The pager is as wide as the screen width from screenWidthProvider, which is also the
        // adapter's image size.
        layoutParams.width = screenWidthProvider.getValue();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewPager.setLayoutParams(layoutParams);
        mViewPager.requestLayout();

        // bindToLifecycle ends the subscription with the fragment's lifecycle. The lookup runs on
        // an io thread, and its result arrives on the main thread, where the views are changed.
        userRepository.getInstagramConnection(userId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connection -> {
                    // A null connection leaves nothing to show, so an error broadcast is sent and
                    // the viewer closes itself.
                    if (connection != null) {
                        this.connection = connection;
                        photosAdapter = new InstagramPhotosAdapter(getContext(), this.connection,
                                avatarPicasso, photoPicasso,
                                screenWidthProvider.getValue(), localBroadcastManager);
                        mViewPager.setAdapter(photosAdapter);
                        // The loader starts only after the adapter exists, because onPhotosLoaded
                        // calls photosAdapter.swapCursor.
                        getLoaderManager().initLoader(1, null, loaderCallbacks);
                    } else {
                        navigator.broadcastSomethingWentWrong();
                        getFragmentManager().popBackStack();
                    }
                }, new ErrorAction());

        // Positions equal to currentPosition are dropped. So the jump in onPhotosLoaded, which
        // sets currentPosition first, does not start the caption a second time.
        ViewPagerObservable.pageChanges(mViewPager)
                .compose(bindToLifecycle())
                .filter(position -> currentPosition != position)
                .doOnNext(position -> {
                    currentPosition = position;
                    photosAdapter.animateCaptionAt(currentPosition, captionAnimationDelay);
                })
                .subscribe(new EmptySubscriber<>());
    }

    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            getFragmentManager().popBackStack();
            return true;
        }
    }

    /**
     * Serves loader 1 only; any other id throws UnsupportedOperationException.
     */
    private class PhotosLoaderCallbacks extends CursorLoaderCallbacks {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case 1: {
                    // Selects rowid, caption, images blob and creation time of this user's media
                    // rows, newest first by created_time. String.valueOf turns a null userId into
                    // the text "null".
                    final CursorLoader cursorLoader = new CursorLoader(getContext());
                        cursorLoader.setUri(MintDbContract.InstagramMediaTable.contentUri);
                        cursorLoader.setProjection(new String[]{
                                "instagram_media.rowid",
                                "caption",
                                "images_blob",
                                "created_time",
                        });
                        cursorLoader.setSelection("user_id = ?");
                        cursorLoader.setSelectionArgs(new String[]{
                                String.valueOf(userId),
                        });
                        cursorLoader.setSortOrder("created_time desc");
                    return cursorLoader;
                }
                default: {
                    throw new UnsupportedOperationException("Unknown loader with id: " + id);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            int loaderId = loader.getId();
            switch (loaderId) {
                case 1: {
                    // A reset passes null, which empties the adapter and leaves the pager position
                    // unchanged.
                    onPhotosLoaded(null);
                    break;
                }
                default: {
                    throw new UnsupportedOperationException("Unknown loader with id: " + loaderId);
                }
            }
        }

        @Override
        protected void onSafeLoadFinished(Loader<Cursor> loader, Cursor data) {
            int loaderId = loader.getId();
            switch (loaderId) {
                case 1: {
                    onPhotosLoaded(data);
                    break;
                }
                default: {
                    throw new UnsupportedOperationException("Unknown loader with id: " + loaderId);
                }
            }
        }
    }
}

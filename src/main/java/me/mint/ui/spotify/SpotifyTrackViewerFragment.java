/*
 * Shows one user's saved Spotify tracks as full-width pages in a ViewPager and plays the preview
 * of whichever page is current. Tracks arrive through a CursorLoader with id 1, and each finished
 * load goes to showTracks. showTracks hands the cursor to SpotifyTracksPageAdapter, clamps the
 * remembered position and starts playback there. The MusicPlayer, built in onCreate after
 * injection with this fragment as its listener, reports progress and state changes that are
 * forwarded to the adapter's page at the current item. Page swipes and track completion move the
 * position, and TOGGLE_PLAYBACK broadcasts reach a receiver that is registered only between
 * onResume and onPause. A single tap detected on the root view or the pager pops the back stack.
 */
package me.mint.ui.spotify;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.user.UserRepository;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.rx.ErrorAction;
import me.mint.spotify.player.MusicPlayer;
import me.mint.ui.animation.ViewPagerObservable;
import me.mint.ui.callbacks.DismissListener;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;

public class SpotifyTrackViewerFragment extends com.trello.rxlifecycle.components.support.RxFragment
        implements MusicPlayer.ProgressListener, DismissListener {
    public static final String TAG = "SpotifyTrackViewerFragment";
    private static final String ARGUMENT_USER_ID = "ARGUMENT_USER_ID";
    private static final String ARGUMENT_POSITION = "ARGUMENT_POSITION";

    private final TrackLoaderCallbacks trackLoaderCallbacks = new TrackLoaderCallbacks();
    private SpotifyTracksPageAdapter pageAdapter;
    private String userId;
    /**
     * Index of the page whose track was last loaded. It starts from ARGUMENT_POSITION, is clamped
     * in showTracks and is updated on page changes, and it gates the filter that keeps the same
     * page from being loaded twice.
     */
    private int position;
    private MusicPlayer playbackController;
    private SpotifyPlaybackToggleBroadcastReceiver playbackToggleReceiver;

    @Bind(R.id.pager) ViewPager mViewPager;

    RefWatcher refWatcher;
    Picasso picasso;
    ObservableValue<String> spotifyClientId;
    Preference<String> tokenProvider;
    Preference<String> spotifyProduct;
    ObservableValue<Integer> screenWidth;
    LocalBroadcastManager broadcastManager;
    UserRepository userRepository;
    ErrorHandler appComponent;

    /**
     * The values go into the fragment's arguments Bundle rather than fields so they survive the
     * platform recreating the fragment; onCreate reads them back.
     */
    public static SpotifyTrackViewerFragment newInstance(String userId, int position) {
        SpotifyTrackViewerFragment fragment = new SpotifyTrackViewerFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_USER_ID, userId);
        arguments.putInt(ARGUMENT_POSITION, position);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Both URLs come from the adapter's cursor at that index; a position outside the cursor, e.g.
     * 0 on an empty cursor, yields null for both.
     */
    private void loadTrackAt(int position) {
        String previewUrl = pageAdapter.getPreviewUrl(position);
        String trackUri = pageAdapter.getTrackUri(position);
        playbackController.play(previewUrl, trackUri);
    }

    @Override
    public void onResume() {
        super.onResume();
        playbackController.resume();
        // A fresh receiver is created on each resume and unregistered in onPause, so toggle
        // broadcasts reach this viewer only while it is resumed; it holds the viewer only through
        // a WeakReference.
        playbackToggleReceiver = new SpotifyPlaybackToggleBroadcastReceiver(SpotifyTrackViewerFragment.this,
                new WeakReference<>((DismissListener)this));
        playbackToggleReceiver.register(broadcastManager);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pause pairs with resume() in onResume, so audio stops while the fragment is not in
        // the foreground.
        playbackController.pause();
        broadcastManager.unregisterReceiver(playbackToggleReceiver);
    }

    @Override
    public void onDestroy() {
        // The player is released before the base teardown. The view bindings are then cleared and,
        // if a RefWatcher was injected, the fragment is watched for leaks.
        playbackController.release();
        super.onDestroy();
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spotify_tracks, container, false);
        ButterKnife.bind(this, view);
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.instagram_view_page_margin));
        // Keeps two pages on each side of the current one alive, so the adapter can hold up to
        // five page holders at once.
        mViewPager.setOffscreenPageLimit(2);
        return view;
    }

    @Override
    public void onProgress(long total, long progress) {
        // Progress goes to the page currently shown rather than to position; the adapter ignores
        // it when that page has no live holder.
        pageAdapter.updateProgress(mViewPager.getCurrentItem(), total, progress);
    }

    /**
     * Also called with null from onLoaderReset, which empties the adapter and skips the rest. The
     * saved position is clamped to the cursor: with 5 rows, 7 becomes min(7, 4) = 4; with 0 rows,
     * min(7, -1) = -1 and then max(0, -1) = 0. The pager moves there without animation, that track
     * is loaded, and the scale-in animation plays only while the pager is still INVISIBLE, so
     * later reloads don't replay it.
     */
    void showTracks(Cursor cursor) {
        pageAdapter.swapCursor(cursor);
        if (cursor != null) {
            position = Math.max(0, Math.min(position, cursor.getCount() - 1));
            mViewPager.setCurrentItem(position, false);
            loadTrackAt(position);
            if (mViewPager.getVisibility() == View.INVISIBLE) {
                Animation scale = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in_slower);
                mViewPager.setVisibility(View.VISIBLE);
                mViewPager.startAnimation(scale);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because spotifyClientId, tokenProvider and spotifyProduct are
        // used to build the player below.
        MintApp.from(getActivity()).getAppComponent().inject(this);

        userId = getArguments().getString(ARGUMENT_USER_ID);
        position = getArguments().getInt(ARGUMENT_POSITION);
        // The fragment itself is the player's listener. The client id and the product are read
        // once here, while tokenProvider is passed as the preference object itself.
        playbackController = new MusicPlayer(getContext(), SpotifyTrackViewerFragment.this, spotifyClientId.getValue(), tokenProvider, spotifyProduct.get());
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Separate detectors for the root view and the pager keep their gesture state apart; each
        // one pops the back stack on a single tap.
        final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new TapGestureListener());
        final GestureDetectorCompat pagerDetector = new GestureDetectorCompat(getContext(), new TapGestureListener());
        view.setOnTouchListener((v, e) -> detector.onTouchEvent(e));
        mViewPager.setOnTouchListener((v, e) -> pagerDetector.onTouchEvent(e));

        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        // The pager width is the injected screen width, the same value the adapter gets as its
        // square image size, so each image spans a full page.
        layoutParams.width = screenWidth.getValue();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewPager.setLayoutParams(layoutParams);
        mViewPager.requestLayout();

        pageAdapter = new SpotifyTracksPageAdapter(getContext(), picasso, screenWidth.getValue(), broadcastManager);
        mViewPager.setAdapter(pageAdapter);

        // Id 1 is the only loader id that TrackLoaderCallbacks accepts.
        getLoaderManager().initLoader(1, null, trackLoaderCallbacks);

        // The subscription ends with the fragment's lifecycle. An emission equal to position is
        // dropped, so the page that showTracks selects itself is not restarted; any other page
        // becomes the new position and its track is loaded.
        ViewPagerObservable.pageChanges(mViewPager)
                .compose(bindToLifecycle())
                .filter(i -> position != i)
                .subscribe(i -> {
                    position = i;
                    loadTrackAt(i);
                }, new ErrorAction());
    }

    /**
     * Maps each player state onto the controls of the current page. COMPLETED advances with
     * animation unless this is the last page: position 3 of 5 moves to 4, while 4 of 5 stays put.
     * That page change then loads the next track through the pager subscription in onViewCreated.
     */
    @Override public void onStateChanged(MusicPlayer.PlayerState state) {
        switch (state) {
            case COMPLETED: {
                pageAdapter.showPlayButton(mViewPager.getCurrentItem());
                if (position < pageAdapter.getCount() - 1) {
                    mViewPager.setCurrentItem(position + 1, true);
                }
            } break;
            case PLAYING: {
                pageAdapter.showPlaying(mViewPager.getCurrentItem());
                pageAdapter.showPauseButton(mViewPager.getCurrentItem());
            } break;
            // FAILED and PREPARED share a branch: the spinner is hidden and the play icon is
            // shown, leaving playback to the user.
            case FAILED:
            case PREPARED: {
                pageAdapter.showPlaying(mViewPager.getCurrentItem());
                pageAdapter.showPlayButton(mViewPager.getCurrentItem());
            } break;
            case PREPARING: {
                pageAdapter.showPreparing(mViewPager.getCurrentItem());
            } break;
        }
    }

    // Toggles playback: pauses, resumes, or starts the current track if nothing is being prepared.
    @Override public void onDismiss() {
        if (playbackController.isPlaying()) {
            playbackController.pause();
        } else if (playbackController.isReady()) {
            playbackController.resume();
        } else if (!playbackController.isPreparing()) {
            loadTrackAt(mViewPager.getCurrentItem());
        }
    }

    /**
     * Listens on the local broadcast manager for TOGGLE_PLAYBACK, which a track image click sends,
     * and forwards it to the viewer's onDismiss, which the fragment uses to toggle playback.
     */
    public static class SpotifyPlaybackToggleBroadcastReceiver extends UiAvailableBroadcastReceiver {

        /**
         * Builds the TOGGLE_PLAYBACK intent that register's filter matches; the adapter's image
         * click listener sends it.
         */
        public static Intent isUiAvailable() {
            return new Intent("TOGGLE_PLAYBACK");
        }

        private final WeakReference<DismissListener> viewerRef;

        public SpotifyPlaybackToggleBroadcastReceiver(Fragment fragment, WeakReference<DismissListener> viewerRef) {
            super(fragment);
            this.viewerRef = viewerRef;
        }

        @Override protected void deliverResult(Context context, Intent intent) {
            if ("TOGGLE_PLAYBACK".equals(intent.getAction())) {
                viewerRef.get().onDismiss();
            }
        }

        public void register(LocalBroadcastManager bm) {
            bm.registerReceiver(this, new IntentFilter("TOGGLE_PLAYBACK"));
        }
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Any single tap closes the viewer by popping the fragment back stack; returning true
         * reports the tap as handled.
         */
        @Override public boolean onSingleTapUp(MotionEvent e) {
            getFragmentManager().popBackStack();
            return true;
        }
    }

    /**
     * Every callback routes id 1 to showTracks, passing the data on finish and null on reset.
     */
    private class TrackLoaderCallbacks extends CursorLoaderCallbacks {
        @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case 1: {
                    CursorLoader loader = new CursorLoader(getContext());
                    loader.setUri(MintDbContract.ProfileSpotifyMediaTable.fullUri);
                    // These column names must match what the adapter reads: id, name, artist,
                    // album_image and uri in bindTrack, and preview_url and uri in the URL
                    // lookups.
                    loader.setProjection(new String[] { "spotify_media.rowid", "id", "name", "artist", "album_image", "preview_url", "uri" });
                    loader.setSelection("user_id = ?");
                    loader.setSelectionArgs(new String[] { String.valueOf(userId) });
                    // Newest first, so page 0 is the row with the largest added_time.
                    loader.setSortOrder("added_time desc");
                    return loader;
                }
                default: throw new UnsupportedOperationException("Unknown loader with id: " + id);
            }
        }

        @Override public void onLoaderReset(Loader<Cursor> loader) {
            int id = loader.getId();
            switch (id) {
                case 1: {
                    // Passing null makes the adapter drop its cursor and report zero pages.
                    showTracks(null);
                } break;
                default: throw new UnsupportedOperationException("Unknown loader with id: " + id);
            }
        }

        @Override protected void onSafeLoadFinished(Loader<Cursor> loader, Cursor data) {
            int id = loader.getId();
            switch (id) {
                case 1: {
                    showTracks(data);
                } break;
                default: throw new UnsupportedOperationException("Unknown loader with id: " + id);
            }
        }
    }
}

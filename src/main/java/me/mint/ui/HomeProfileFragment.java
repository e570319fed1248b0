/*
 * Shows one user's profile card for the user id in the fragment arguments: first name, age,
 * connection icons and a vertical pager of photos. onCreate starts two cursor loaders keyed by
 * that id. One reads the profile row and the other reads the photo rows in position order. Their
 * results fill the views bound in onViewCreated and supply the photo adapter. The photo URLs
 * gathered from the cursor drive background prefetching into the Picasso cache. Positions 1 and 2
 * are fetched at once, and positions from 2 on when the user first selects a later page. A local
 * broadcast can move the pager while the fragment is resumed, and onDestroyView cancels the image
 * requests tagged with the user id.
 */
package me.mint.ui;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.adapter.PhotoPagerAdapter;
import me.mint.ui.adapter.photo.ProfilePhoto2;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.ui.view.VerticalCirclePageIndicator;
import me.mint.ui.view.VerticalViewPager;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.DateTimeUtils;
import me.mint.utils.ImagePrefetcher;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HomeProfileFragment extends Fragment {
    @Inject ContentResolver contentResolver;
    @Inject LocalBroadcastManager broadcastManager;
    @Inject Picasso picasso;
    /**
     * photoWidth, photoHeight and avatarSize are read through getValue each time a prefetch
     * starts, not stored here.
     */
    @Inject ObservableValue<Integer> photoWidth;
    @Inject ObservableValue<Integer> photoHeight;
    @Inject ObservableValue<Integer> avatarSize;
    /**
     * A second Picasso instance, used here only for the avatar prefetch and its cancellation;
     * picasso handles the pager photos.
     */
    @Inject Picasso avatarPicasso;
    @Inject RefWatcher refWatcher;

    /**
     * The fields below are filled by ButterKnife.bind in onViewCreated and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.photo_viewpager) VerticalViewPager mPhotoViewPager;
    @Bind(R.id.photo_viewpager_indicator) VerticalCirclePageIndicator mPhotoViewPagerIndicator;
    @Bind(R.id.name_text) TextView mNameText;
    @Bind(R.id.age_text) TextView mAgeText;
    @Bind(R.id.name_comma_text) TextView mAgeTextCommaAfterName;
    @Bind(R.id.has_instagram_img) View mHasConnectedInstagram;
    @Bind(R.id.has_mutual_friends_img) View mHasMutualFriends;
    @Bind(R.id.has_spotify_img) View mHasConnectedSpotify;

    /**
     * Created in onViewCreated and nulled in onDestroy, so it outlives the view; onDestroyView
     * still reads its page count to cancel image tags.
     */
    PhotoPagerAdapter photoAdapter;
    private ProfileLoaderCallbacks loaderCallbacks = new ProfileLoaderCallbacks();
    /**
     * Copied from the arguments in onCreate; used as the selection argument of both loaders and as
     * the prefix of image tags such as userId_0 and userId_avatar.
     */
    String userId;
    /**
     * Replaced by a new list on each photo load and filled in cursor order, so index i holds the
     * URL for pager position i.
     */
    List<String> photoUrls;
    /**
     * Set on the first selection of a page past index 0 and never cleared in this class, so
     * loadRemainingPhotos runs at most once per fragment instance.
     */
    boolean morePhotosLoaded;
    /**
     * Time of the initLoader calls, used only to log elapsed milliseconds in the loader callbacks.
     */
    long loaderStartTime;

    // Moves the photo pager to the position broadcast for the user shown in this fragment.
    private final BroadcastReceiver positionReceiver = new UiAvailableBroadcastReceiver(this) {
        // The pager is null before binding and after unbind, so a broadcast at those times is
        // ignored; position defaults to 0 when the extra is absent.
        @Override public void deliverResult(Context context, Intent intent) {
            if (mPhotoViewPager != null) {
                String userId = intent.getStringExtra("userId");
                int position = intent.getIntExtra("position", 0);
                String currentUserId = getUserIdArgument();
                // A null or empty user id in the arguments never matches; only a broadcast that
                // names this fragment's own user changes the page.
                if(!TextUtils.isEmpty(currentUserId) && currentUserId.equals(userId)) {
                    mPhotoViewPager.setCurrentItem(position);
                }
            }
        }
    };

    public HomeProfileFragment() {}

    /**
     * Each icon shows only for a count above zero; zero or negative counts use GONE, which removes
     * the icon from the layout instead of leaving a gap.
     */
    private void updateConnectionIcons(int instaCount, int spotifyCount, int mutualFriendCount) {
        mHasConnectedInstagram.setVisibility(instaCount > 0 ? View.VISIBLE : View.GONE);
        mHasConnectedSpotify.setVisibility(spotifyCount > 0 ? View.VISIBLE : View.GONE);
        mHasMutualFriends.setVisibility(mutualFriendCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Walks the whole cursor from its first row, building one item per row and appending that
     * row's url, so photoUrls must already exist. Three rows give photos[0..2] and three URLs in
     * the same order. An empty cursor gives an empty array, because isAfterLast is already true.
     */
    private ProfilePhoto2[] buildPhotoItems(Cursor photoCursor) {
        ProfilePhoto2[] photos = new ProfilePhoto2[photoCursor.getCount()];
        photoCursor.moveToFirst();
        int i = 0;
        while (!photoCursor.isAfterLast()) {
            collectPhotoUrl(photoCursor);
            photos[i] = ProfilePhoto2.fromCursor(photoCursor);
            photoCursor.moveToNext();
            i++;
        }
        return photos;
    }

    private void collectPhotoUrl(Cursor photoCursor) {
        // The column is looked up by name on every row; the photo loader's projection includes
        // url, so the index is valid for its cursors.
        String photoUrl = photoCursor.getString(photoCursor.getColumnIndex("url"));
        photoUrls.add(photoUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only between onResume and onPause, so position broadcasts
        // reach the pager only while the fragment is resumed.
        broadcastManager.registerReceiver(positionReceiver, new IntentFilter("broadcastSetPhotoPosition"));
    }

    @Override
    public void onPause() {
        super.onPause();
        broadcastManager.unregisterReceiver(positionReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(refWatcher != null) {
            // Hands the destroyed fragment to the leak watcher, which reports it if it is not
            // garbage collected.
            refWatcher.watch(this);
        }
        // The adapter is dropped only here, after onDestroyView has already used it to cancel
        // tags.
        photoAdapter = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; binding waits for onViewCreated. attachToRoot is false because
        // the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_home_profile, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, because the loader callbacks and later lifecycle methods use the
        // injected fields.
        MintApp.from(getActivity()).getAppComponent().inject(this);
        userId = getUserIdArgument();
        loaderStartTime = System.currentTimeMillis();
        // Ids 10 and 20 are the ones the switch statements in ProfileLoaderCallbacks accept; any
        // other id makes them throw. initLoader reuses a loader that already exists for an id
        // instead of starting a new query.
        getLoaderManager().initLoader(10, null, loaderCallbacks);
        getLoaderManager().initLoader(20, null, loaderCallbacks);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        timber.log.Timber.d("homeprofiledebug onViewCreated start getUserIdArgument %s, instance %s, position %s", getUserIdArgument(), this, getPositionArgument());

        // Fills the @Bind fields from this view; every step below uses them.
        ButterKnife.bind(this, view);

        // The adapter is built on the child fragment manager, so its pages belong to this
        // fragment; resetPhotoAdapter flushes that same manager.
        photoAdapter = new PhotoPagerAdapter(getChildFragmentManager());
        mPhotoViewPager.setAdapter(photoAdapter);
        mPhotoViewPager.setOffscreenPageLimit(getResources().getInteger(R.integer.offscreen_page_limit));

        mPhotoViewPagerIndicator.setViewPager(mPhotoViewPager);
        mPhotoViewPagerIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Page 0 alone never triggers this. The first move to any later page sets the flag
                // before loading, so later selections do not start the remaining prefetch again.
                if (i > 0 && !morePhotosLoaded) {
                    morePhotosLoaded = true;
                    loadRemainingPhotos();
                }
            }
        });
        mPhotoViewPagerIndicator.setOrientation(LinearLayout.VERTICAL); // use vertical orientation
        // Consumes every touch on the indicator, so it only mirrors the pager and cannot be used
        // to change pages.
        mPhotoViewPagerIndicator.setOnTouchListener((v, event) -> true);
    }

    /**
     * Used only in log messages. Returns the position argument as text: "0" when the bundle lacks
     * the key (Bundle.getInt's default) and "-1" when there are no arguments at all.
     */
    String getPositionArgument() {
        Bundle args = getArguments();
        if(args != null) {
            int position = args.getInt("position");
            return String.valueOf(position);
        }
        return "-1";
    }

    /**
     * Applies pending child fragment transactions first, then sets an adapter with zero pages, so
     * the pager drops the pages it got from photoAdapter. Does nothing once the view is unbound,
     * and leaves photoAdapter itself unchanged.
     */
    public void resetPhotoAdapter() {
        if(mPhotoViewPager != null) {
            getChildFragmentManager().executePendingTransactions();
            mPhotoViewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return 0;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return false;
                }
            });
        }
    }

    /**
     * Reads userId from the arguments on each call; returns null when there are no arguments or no
     * such key.
     */
    public String getUserIdArgument() {
        Bundle args = getArguments();
        if(args != null) {
            String userId = args.getString("userId");
            return userId;
        }
        return null;
    }

    /**
     * Pairs each URL with its index, drops index 0 and keeps the next two, so for five URLs only
     * positions 1 and 2 are prefetched now. Each prefetch gets the current photo size, the user id
     * and the position. The work runs on the io scheduler, and onErrorReturn turns a failure into
     * a single null item and completion. An empty URL list prefetches nothing.
     */
    void loadInitialPhotos() {
        Observable
                .zip(Observable.range(0, photoUrls.size()), Observable.from(photoUrls), Pair::new)
                .skip(1)
                .take(2)
                .flatMap(arg -> {
                    Integer position = arg.first;
                    String url = arg.second;
                    return AvatarPrefetchUtils.prefetchAvatarToCache(
                            picasso,
                            url,
                            photoWidth.getValue(),
                            photoHeight.getValue(),
                            userId,
                            position);
                })
                .onErrorReturn(throwable -> null)
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptySubscriber<>());
    }

    /**
     * Skips indices 0 and 1 and takes everything after them, so five URLs prefetch positions 2, 3
     * and 4. It is called only from the page-change listener, on the first selection past page 0.
     */
    void loadRemainingPhotos() {
        Observable
                .zip(Observable.range(0, photoUrls.size()), Observable.from(photoUrls), Pair::new)
                .skip(2)
                .flatMap(arg -> {
                    Integer position = arg.first;
                    String url = arg.second;
                    return AvatarPrefetchUtils.prefetchAvatarToCache(
                            picasso,
                            url,
                            photoWidth.getValue(),
                            photoHeight.getValue(),
                            userId,
                            position);
                })
                .onErrorReturn(throwable -> null)
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptySubscriber<>());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // photoAdapter is still set here, because onDestroy, which nulls it, runs later. For user
        // u1 with three pages this cancels tags u1_0, u1_1 and u1_2, then u1_avatar on
        // avatarPicasso, which matches the tag given to the avatar prefetch.
        int count = photoAdapter.getCount();
        for(int i = 0; i < count; i++) {
            picasso.cancelTag((userId + "_" + i));
        }
        avatarPicasso.cancelTag((userId + "_avatar"));
        timber.log.Timber.d("onDestroyView userId %s, instance %s, position %s", getUserIdArgument(), this, getPositionArgument());
    }

    /**
     * Serves both loaders by id: 10 for the profile row and 20 for the ordered photo rows.
     */
    private class ProfileLoaderCallbacks extends CursorLoaderCallbacks {
        ProfileLoaderCallbacks() {
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            switch(id) {
                case 10: // profile
                    timber.log.Timber.d("homeprofiledebug onCreateLoader PROFILE_LOADER getUserIdArgument %s , %s milliseconds passed since initLoader, position %s ",
                            getUserIdArgument(), System.currentTimeMillis() - loaderStartTime,  getPositionArgument());

                    // Selects the row whose user_id equals userId through a bound ? argument; the
                    // projection lists every column read in onSafeLoadFinished.
                    CursorLoader builder = new CursorLoader(getActivity());

                    builder.setUri(MintDbContract.ProfilesTable.contentUri);
                    builder.setProjection(new String[] {
                            "rowid",
                            "user_id",
                            "first_name",
                            "birthday",
                            "avatar_url",
                            "instagram_media_count",
                            "spotify_media_count",
                            "facebook_mutual_friend_count"
                    });
                    builder.setSelection("user_id = ?");
                    builder.setSelectionArgs(new String[] {userId});

                    return builder;
                case 20: // profile photos
                    timber.log.Timber.d("homeprofiledebug onCreateLoader PROFILE_PHOTOS_LOADER getUserIdArgument %s , %s milliseconds passed since initLoader , position %s",
                            getUserIdArgument(), System.currentTimeMillis() - loaderStartTime,  getPositionArgument());
                    CursorLoader photoBuilder = new CursorLoader(getActivity());

                    photoBuilder.setUri(MintDbContract.ProfilePhotosTable.contentUri);
                    photoBuilder.setProjection(new String[] {
                            "rowid",
                            "id",
                            "user_id",
                            "url",
                            "position"
                    });
                    photoBuilder.setSelection("user_id = ?");
                    photoBuilder.setSelectionArgs(new String[] {userId});
                    // Ascending position makes cursor row i become pager page i and photoUrls
                    // index i.
                    photoBuilder.setSortOrder("position asc");
                    return photoBuilder;
                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + id);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            int id = loader.getId();
            // No field of this class stores either cursor, so a reset of a known loader needs no
            // cleanup; unknown ids throw.
            switch(id) {
                case 20:
                    return;
                case 10:
                    return;
                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
            }
        }

        @Override
        public void onSafeLoadFinished(Loader<Cursor> loader, Cursor data) {
            int id = loader.getId();
            switch(id) {
                case 10:
                    timber.log.Timber.d("homeprofiledebug onSafeLoadFinished loaded profile data %s, getUserIdArgument %s, %s milliseconds passed since initLoader , position %s",
                            data.getCount(), getUserIdArgument(),System.currentTimeMillis() - loaderStartTime,  getPositionArgument());

                    // A fresh cursor sits before its first row, so moveToNext reads row one and
                    // any later rows are ignored. Without a profile row the name, age and icons
                    // keep their current state.
                    if(data.moveToNext()) {
                        int firstNameCol = data.getColumnIndex("first_name");
                        int birthdayCol = data.getColumnIndex("birthday");
                        int avatarUrlCol = data.getColumnIndex("avatar_url");
                        int instagramMediaCountCol = data.getColumnIndex("instagram_media_count");
                        int spotifyMediaCountCol = data.getColumnIndex("spotify_media_count");
                        int mutualFriendsCountCol = data.getColumnIndex("facebook_mutual_friend_count");

                        String firstName = data.getString(firstNameCol);
                        String avatarUrl = data.getString(avatarUrlCol);

                        int instagramMediaCount = data.getInt(instagramMediaCountCol);
                        int spotifyMediaCount = data.getInt(spotifyMediaCountCol);
                        int mutualFriendCount = data.getInt(mutualFriendsCountCol);
                        // Without a birthday, both the age and its comma become INVISIBLE, which
                        // keeps their space in the layout.
                        if(data.isNull(birthdayCol)) {
                            mAgeText.setVisibility(View.INVISIBLE);
                            mAgeTextCommaAfterName.setVisibility(View.INVISIBLE);
                        } else {
                            long birthday = data.getLong(birthdayCol);
                            long age = DateTimeUtils.yearsSince(birthday);
                            mAgeText.setText(String.valueOf(age));
                            mAgeText.setVisibility(View.VISIBLE);
                            mAgeTextCommaAfterName.setVisibility(View.VISIBLE);
                        }
                        mNameText.setText(firstName);
                        // Warms the avatar cache at a square avatarSize, tagged userId_avatar so
                        // onDestroyView can cancel it. The result is bridged to an RxJava 1
                        // Completable, and any error just completes.
                        hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Completable(
                                ImagePrefetcher.prefetchPhoto(
                                        avatarPicasso, userId + "_avatar", avatarUrl, avatarSize.getValue(), avatarSize.getValue())
                        ).onErrorComplete().subscribe(new EmptySubscriber<>());

                        updateConnectionIcons(instagramMediaCount, spotifyMediaCount, mutualFriendCount);
                    }
                    // Runs even when there is no row, so the cursor watches the profiles table for
                    // change notifications in both cases.
                    data.setNotificationUri(contentResolver, MintDbContract.ProfilesTable.contentUri);
                    return;
                case 20:
                    timber.log.Timber.d("homeprofiledebug onSafeLoadFinished PROFILE_PHOTOS_LOADER loaded profile data %s, getUserIdArgument %s , %s milliseconds passed since initLoader, position %s ",
                            data, getUserIdArgument(), System.currentTimeMillis() - loaderStartTime,  getPositionArgument());
                    // Exactly one photo hides the indicator; zero photos, or two or more, show it.
                    if(data.getCount() == 1) {
                        mPhotoViewPagerIndicator.setVisibility(View.GONE);
                    } else {
                        mPhotoViewPagerIndicator.setVisibility(View.VISIBLE);
                    }
                    // A new list for each load drops URLs from any earlier delivery; it has to
                    // exist before buildPhotoItems fills it.
                    photoUrls = new ArrayList<>(data.getCount());
                    data.setNotificationUri(contentResolver, MintDbContract.ProfilePhotosTable.contentUri);
                    photoAdapter.setPhotos(buildPhotoItems(data));
                    // photo urls are collected while the items are built
                    loadInitialPhotos();
                    return;
                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
            }
        }
    }
}

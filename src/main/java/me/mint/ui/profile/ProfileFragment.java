/*
 * Shows one user's profile on top of BaseProfileFragment: details, photos, interests, mutual
 * friends, Instagram and Spotify sections. It lets the viewer like the user, open a chat, or block
 * and report them. The user id comes from the fragment arguments. Cursor loaders keyed by small
 * integer ids feed LoaderCallbacks, which either updates views or stores the cursor, then watches
 * the matching table so later changes reload it. onResume waits for the shared sync state to reach
 * "synced" once before refreshing. Most actions go out as named broadcasts through requestCache,
 * and a matching close broadcast removes this fragment.
 */
package me.mint.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.plattysoft.leonids.ParticleSystem;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.api.rest.v2.model.Connections;
import me.mint.data.core.ElapsedClock;
import me.mint.data.gtm.Analytics;
import me.mint.data.instagram.InstagramRepository;
import me.mint.data.user.ProfileValues;
import me.mint.data.user.UserRepository;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.ListPrefetcher;
import me.mint.ui.MainActivity;
import me.mint.ui.MainFragment;
import me.mint.ui.adapter.MutualFriendsAdapter;
import me.mint.ui.adapter.ProfilePhotoPagerAdapter;
import me.mint.ui.animation.AnimationEndListener;
import me.mint.ui.profile.view.MutualFriendsLayout;
import me.mint.ui.view.ToggleImageButton;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.ImagePrefetcher;
import me.mint.utils.Logger;
import me.mint.utils.ObjectUtils;
import me.mint.utils.SpringButtonUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ProfileFragment extends BaseProfileFragment {

  /**
   * Published through screenNameHolder while the fragment is resumed, and cleared in onPause.
   */
  public static final String TAG2 = "ProfileFragment";

  UserRepository friendsRepository;
  InstagramRepository instagramRepository;
  SyncManager profileRepository;

  Preference<String> distanceUnit;
  /**
   * Read as the mutual friends adapter's limit and also as the thumbnail size passed when
   * prefetching avatars.
   */
  ObservableValue<Integer> mutualFriendsLimit;

  /**
   * Only tested for null: a non-null value makes the chat button also leave this profile after
   * opening chat.
   */
  ObservableValue<String> chatThread;
  ObservableValue<String> screenNameHolder;
  ObservableValue<String> profileIdHolder;
  /**
   * Compared with likeLimit.elapsedMillis() before a new like is allowed.
   */
  Preference<Long> likeCount;
  ElapsedClock likeLimit;
  ObservableValue<String> availability;
  /**
   * Emits sync state strings; onResume acts on the first "synced" only.
   */
  ObservableValue<String> syncState;

  @Bind(R.id.chat_button) ImageButton mChatButton;
  @Bind(R.id.like_button) ToggleImageButton mLikeButton;
  @Bind(R.id.layout_mutual_friends) MutualFriendsLayout mMutualFriendsLayout;

  private MutualFriendsAdapter mutualFriendsAdapter;

  private Spring chatButtonAnimator;
  private Spring likeButtonAnimator;

  /**
   * Recomputed from admirer_id on each profile load; when true, a new like plays the flying heart
   * burst.
   */
  private boolean hasAdmirer;

  @Bind(R.id.photo_transparent_window) View mPhotoTransparentWindow;

  @Bind(R.id.profile_container_layout) ViewGroup mProfileContainerLayout;
  @Bind(R.id.mutual_like_emitter_anchor_view) View mMutualLikeEmitterAnchorView;

  Analytics analyticsTracker;

  ErrorHandler errorHandler;

  SpringSystem animatorFactory;

  /**
   * Holds the "userId" argument, or "" when there are no arguments or no such key.
   */
  String userId;

  /**
   * Views are bound before injection and before the toolbar is installed. The hosting activity
   * must be a MainActivity, otherwise the cast throws ClassCastException.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.fragment_profile, container, false);

    ButterKnife.bind(this, fragmentView);

    MintApp.from(getActivity()).getAppComponent().inject(this);

    ((MainActivity) getActivity()).setSupportActionBar(mActionBarToolbar);

    // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
    setHasOptionsMenu(true);

    return fragmentView;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    // Clearing first removes items left by other fragments, so only the user menu's items show.
    menu.clear();

    menuInflater.inflate(R.menu.user, menu);

    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // The id is read and published to profileIdHolder before the base setup and every setup call
    // below that takes it.
    userId = spotifyPageSize();
    profileIdHolder.setValue(userId);

    super.onViewCreated(view, savedInstanceState);
    // Created after the base setup. Page changes are reported through pageChangeListener, which
    // broadcasts the new position.
    photoGridAdapter = new ProfilePhotoPagerAdapter(getChildFragmentManager(), true);
    mPhotosLayout.setPhotoAdapter(photoGridAdapter);
    mPhotosLayout.setOnPageChangeListener(pageChangeListener);

    // Each of these calls takes the same userId, so they must follow its assignment above.
    preloadInterests(userId);

    setupScrollListeners();
    setupInstagramPhotos(userId);
    bindSpotifyTracks(userId, false);
    setupSpotifyPreload(userId);

    // interestsBus is shared with the prefetch pipeline, which uses it to fetch and cancel avatar
    // images by cache key.
    mutualFriendsAdapter =
        new MutualFriendsAdapter(getActivity(), interestsBus, mutualFriendsLimit.getValue());
    // prefetchListener turns the list's prefetch and cancel requests into indices on
    // prefetchSubject and cancelSubject.
    mMutualFriendsLayout.bindAdapter(this, mutualFriendsAdapter, prefetchListener);

    ViewGroup.LayoutParams transparentWindowLayoutParams = mPhotoTransparentWindow.getLayoutParams();

    // The transparent window takes photoHeight's current value as its height.
    transparentWindowLayoutParams.height = photoHeight.getValue();

    mPhotoTransparentWindow.setLayoutParams(transparentWindowLayoutParams);
  }

  /**
   * Returns true for each handled item; any other id is left to the base class.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home pops the back stack rather than finishing the activity.
        getFragmentManager().popBackStack();

        return true;

      case R.id.block_user_action:

        // Block and report are not handled here. Each sends a named broadcast carrying userId so a
        // receiver elsewhere can show the dialog.
        Intent blockUserDialogIntent = new Intent("broadcastShowBlockUserDialog");

        blockUserDialogIntent.putExtra("userId", userId);

        requestCache.sendBroadcast(blockUserDialogIntent);

        return true;

      case R.id.report_user_action:

        Intent reportUserDialogIntent = new Intent("broadcastShowReportUserDialog");

        reportUserDialogIntent.putExtra("userId", userId);

        requestCache.sendBroadcast(reportUserDialogIntent);

        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Re-registers what onPause undid, publishes the screen and profile ids, and starts the syncs
   * for a non-empty user id.
   */
  @Override public void onResume() {
    super.onResume();

    profileIdHolder.setValue(userId);

    // Re-adds the spring scale listeners that onPause removed. Nothing happens until setupToolbar
    // has created both springs.
    isScrollAnimating();

    // Paired with the unregister in onPause, so the receiver is active only while resumed.
    requestCache.registerReceiver(profileCloseReceiver, new IntentFilter("broadcastCloseProfile"));
    requestCache.sendBroadcast(new Intent("broadcastHideSearch"));

    screenNameHolder.setValue(TAG2);

    analyticsTracker.trackScreen("ProfileScreen");

    // Re-read from the arguments; an empty id skips both syncs below.
    userId = spotifyPageSize();

    if (!TextUtils.isEmpty(userId)) {

      // Wait for the first sync to finish before refreshing this profile
      syncState.getObservable()
          .compose(bindToLifecycle())
          .filter(StringMatchFunction.create("synced"))
          .take(1)
          .flatMap(syncState -> friendsRepository.syncFeed(userId, interestPageSize(), profileRepository, getTrackPageSize(), spotifyRepository))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(updateFriendsCount -> {
            // Runs on the main thread because of observeOn. Interests are cleared whether the feed
            // sync succeeds or fails.
            clearInterests();
          }, onGetUserError -> {
            clearInterests();
            // After clearing, the failure is passed on to the shared error handler.
            errorHandler.handleError(onGetUserError);
          });

      // Results are ignored. bindToLifecycle ties this sync to the fragment's lifecycle.
      profileRepository.syncFriends(userId).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).subscribe(new EmptySubscriber());
    }
  }

  /**
   * Undoes onResume. Both springs are dereferenced without a null check, so setupToolbar must have
   * created them before the first pause.
   */
  @Override public void onPause() {
    super.onPause();

    screenNameHolder.setValue(null);
    profileIdHolder.setValue(null);

    chatButtonAnimator.removeListener(chatButtonScaleListener);
    likeButtonAnimator.removeListener(likeButtonScaleListener);

    requestCache.unregisterReceiver(profileCloseReceiver);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Clears the fields bound in onCreateView.
    ButterKnife.unbind(this);

    // When a refWatcher exists, this destroyed fragment is handed to it to watch.
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // profile
    getLoaderManager().initLoader(1, null, loaderCallbacks);

    // photos, interests, mutual friends
    getLoaderManager().initLoader(2, null, loaderCallbacks);
    getLoaderManager().initLoader(3, null, loaderCallbacks);
    getLoaderManager().initLoader(4, null, loaderCallbacks);

    // spotify tracks
    getLoaderManager().initLoader(6, null, loaderCallbacks);

    // interest avatars, mutual friend avatars
    getLoaderManager().initLoader(8, null, loaderCallbacks);
    // Loader 5 (Instagram media) is not started here. handleConnections starts it only once the
    // profile row shows an Instagram connection.
    getLoaderManager().initLoader(7, null, loaderCallbacks);
  }

  /**
   * Wires the chat and like click handlers, then creates the press springs through
   * cancelScrollAnimation.
   */
  @Override protected void setupToolbar() {
    super.setupToolbar();

    mChatButton.setOnClickListener(v -> {
      // Checked before broadcasting. With an existing thread the profile is also closed through
      // onBackPressed.
      boolean isExistingThread = chatThread.getValue() != null;

      Intent openChatIntent = new Intent("broadcastOpenChat");

      openChatIntent.putExtra("participantUserId", userId);

      requestCache.sendBroadcast(openChatIntent);

      if (isExistingThread) {
        getActivity().onBackPressed();
      }
    });

    // The checked state read here is the one the button reports when clicked, so reverting with
    // setChecked(!isChecked()) undoes the user's toggle.
    mLikeButton.setOnClickListener(v -> {
      if (mLikeButton.isChecked()) {
        Long currentLikeCount = likeCount.get();

        // Example: a likeCount of 50 with likeLimit.elapsedMillis() at 30 gives 50 > 30. The
        // unlimited-likes dialog is shown, the check is reverted and no like is sent. A null count
        // skips the check.
        if (currentLikeCount != null && currentLikeCount > likeLimit.elapsedMillis()) {
          requestCache.sendBroadcast(MainFragment.ShowUnlimitedLikesDialogBroadcastReceiver.createIntent());

          mLikeButton.setChecked(!mLikeButton.isChecked());

          return;
        }
      }

      // Only "available" sends the like or unlike. Any other value, null included, reverts the
      // toggle and reports a no-internet error.
      if ("available".equals(availability.getValue())) {
        Intent broadcastLikeUnlikeProfileIntent = new Intent("broadcastLikeUser");

        broadcastLikeUnlikeProfileIntent.putExtra("userId", userId);

        // Shown for the like animation and hidden again by the listener when the animation ends.
        mPhotosLayout.setLikeUnlikeUserImageVisibility(View.VISIBLE);

        if (mLikeButton.isChecked()) {

          // The heart burst plays only when liking someone who already admires this user, never on
          // unlike.
          if (hasAdmirer) {
            snapPhotosHeight();
          }

          mPhotosLayout.setLikeUnlikeUserImageBackgroundResource(R.drawable.ic_like_person);

          // "operation" is true to like and false to unlike.
          broadcastLikeUnlikeProfileIntent.putExtra("operation", true);
        } else {
          mPhotosLayout.setLikeUnlikeUserImageBackgroundResource(R.drawable.ic_unlike_person);

          broadcastLikeUnlikeProfileIntent.putExtra("operation", false);
        }

        requestCache.sendBroadcast(broadcastLikeUnlikeProfileIntent);

        Animation likeUnlikeUserAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.like_unlike);

        likeUnlikeUserAnimation.setAnimationListener(new AnimationEndListener() {
          @Override public void onAnimationEnd(Animation animation) {
            // Guards against the view field having been cleared before the animation finishes.
            if (mPhotosLayout != null) {
              mPhotosLayout.setLikeUnlikeUserImageVisibility(View.GONE);
            }
          }
        });

        mPhotosLayout.startLikeAnimation(likeUnlikeUserAnimation);
      } else {
        mLikeButton.setChecked(!mLikeButton.isChecked());

        errorHandler.broadcastNoInternetError();
      }
    });

    // Must run after mChatButton and mLikeButton are bound, because the springs attach to them.
    cancelScrollAnimation();
  }

  /**
   * The blob is decoded into Connections. The Instagram section is shown only when an Instagram
   * connection exists: photos are filtered by its username, then loader 5 is started. initLoader
   * reuses an existing loader with id 5, so repeated profile loads do not recreate it.
   */
  private void handleConnections(byte[] connectionBlob) {
    Connections connections = ProfileValues.connectionsFromBlob(connectionBlob);

    if (connections != null && connections.getInstagramConnection() != null) {
      mInstagramPhotosLayout.setVisibility(View.VISIBLE);

      filterInstagramPhotos(connections.getInstagramConnection().getUsername());

      getLoaderManager().initLoader(5, null, loaderCallbacks);
    } else {
      mInstagramPhotosLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Two pipelines turn list indices into image work keyed by ImagePrefetcher.cacheKey(adapter,
   * index). Cancel requests cancel that tag on interestsBus; prefetch requests look up the avatar
   * URL and fetch it under the same key.
   */
  private void setupScrollListeners() {
    cancelSubject.compose(bindToLifecycle())
                 .subscribeOn(Schedulers.io())
                 .onBackpressureDrop()
                 .distinctUntilChanged()
                 .map(index -> ImagePrefetcher.cacheKey(mutualFriendsAdapter, index))
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(mCacheKey -> interestsBus.cancelTag(mCacheKey),
                     mCancelError -> Logger.logError(mCancelError,
                         "could not cancel mutual friend preload"));

    prefetchSubject.compose(bindToLifecycle())
                   .subscribeOn(Schedulers.io())
                   .onBackpressureDrop()
                   .distinctUntilChanged()
                   .flatMap(index -> Observable.fromCallable(() -> {
                     // Yields null when no avatar cursor is loaded yet or the index is past its
                     // rows; the filter below then drops that index.
                     if (avatarCursor != null && avatarCursor.moveToPosition(index)) {
                       int mPhotoUrlColumn = avatarCursor.getColumnIndex("avatar_url");

                       return avatarCursor.getString(mPhotoUrlColumn);
                     }

                     return null;
                   }).filter(mPhotoUrl -> mPhotoUrl != null).flatMap(mPhotoUrl -> {
                     // The mutual friends limit doubles as the thumbnail size for the prefetch.
                     int mThumbnailSize = mutualFriendsLimit.getValue();

                     return AvatarPrefetchUtils.prefetchAvatarUrl(interestsBus, mPhotoUrl, mThumbnailSize,
                         ImagePrefetcher.cacheKey(mutualFriendsAdapter, index));
                   }))
                   .subscribe(new EmptySubscriber());
  }

  /**
   * Broadcasts the selected photo index together with userId on every page change.
   */
  private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override public void onPageSelected(int position) {
      Intent intent = new Intent("broadcastSetPhotoPosition");

      intent.putExtra("userId", userId);
      intent.putExtra("position", position);

      requestCache.sendBroadcast(intent);
    }
  };

  /**
   * The header shows the mutual friends label and the adapter's item count. For example, three
   * rows give "label (3)". The section is hidden when hasRows reports no rows.
   */
  void bindMutualFriends(Cursor data) {
    mutualFriendsAdapter.swapCursor(data);

    String headerText = String.format("%s (%d)", getString(R.string.mutual_friends), mutualFriendsAdapter.getItemCount());

    mMutualFriendsLayout.setHeaderText(headerText);

    mMutualFriendsLayout.setVisibility(hasRows(data) ? View.VISIBLE : View.GONE);
  }

  /**
   * Emits 32 heart particles over 2000 ms from the anchor view into the profile container. The
   * acceleration is scaled by scroll view height: a height of 1225 px gives 1225 / 3062500 =
   * 0.0004, at -90 degrees. Nothing happens when mScrollView is null.
   */
  private void snapPhotosHeight() {
    if (mScrollView != null) {
      float velocity = mScrollView.getHeight() / 3.0625E6f;
      int amount = 32;
      int emittingTime = 2000;

      ParticleSystem emitter =
          new ParticleSystem(getActivity(), amount, resources.getDrawable(R.drawable.img_flying_heart),
              emittingTime);

      emitter.setParentViewGroup(mProfileContainerLayout)
             .setAcceleration(velocity, -90)
             .setScaleRange(0.5f, 1f)
             .setFadeOut(200, new AccelerateDecelerateInterpolator())
             .emit(mMutualLikeEmitterAnchorView, Gravity.TOP, amount, emittingTime);
    }
  }

  /**
   * Returns the "userId" argument, defaulting to "" when the key or the whole arguments bundle is
   * missing.
   */
  private String spotifyPageSize() {
    Bundle arguments = getArguments();

    if (arguments != null) {
      return arguments.getString("userId", "");
    }

    return "";
  }

  /**
   * Page size taken from resources and passed to the feed sync in onResume.
   */
  private int getTrackPageSize() {
    return getResources().getInteger(R.integer.spotify_track_page_size);
  }

  private final BroadcastReceiver profileCloseReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String profileId = intent.getStringExtra("userId");

      // Close when no profile is given or when it is the one shown here
      if (profileId == null || ObjectUtils.equalsNullSafe(userId, profileId)) {
        // Removes only this fragment; onPause then unregisters this receiver.
        getActivity().getSupportFragmentManager().beginTransaction().remove(ProfileFragment.this).commit();
      }
    }
  };

  /**
   * Builds fresh springs on both buttons each time it runs, then attaches the scale listeners to
   * them.
   */
  private void cancelScrollAnimation() {
    chatButtonAnimator = SpringButtonUtils.attachSpring(animatorFactory, mChatButton);
    likeButtonAnimator = SpringButtonUtils.attachSpring(animatorFactory, mLikeButton);

    isScrollAnimating();
  }

  /**
   * Adds both listeners only when both springs exist, so it is a no-op before setupToolbar.
   */
  private void isScrollAnimating() {
    if (chatButtonAnimator != null && likeButtonAnimator != null) {
      chatButtonAnimator.addListener(chatButtonScaleListener);
      likeButtonAnimator.addListener(likeButtonScaleListener);
    }
  }

  private class ChatButtonScaleListener extends SimpleSpringListener {
    @Override public void onSpringUpdate(Spring spring) {
      // Maps spring value 0..1 onto scale 1..0.9. For example, 0.5 becomes 0.95, a 5% shrink.
      float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.9);
      mChatButton.setScaleX(mappedValue);
      mChatButton.setScaleY(mappedValue);
    }
  }

  private class LikeButtonScaleListener extends SimpleSpringListener {
    @Override public void onSpringUpdate(Spring spring) {
      // Same mapping as the chat button, applied to the like button.
      float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.9);
      mLikeButton.setScaleX(mappedValue);
      mLikeButton.setScaleY(mappedValue);
    }
  }

  /**
   * Single instances, so the remove calls in onPause detach exactly what was added.
   */
  private final ChatButtonScaleListener chatButtonScaleListener = new ChatButtonScaleListener();
  private final LikeButtonScaleListener likeButtonScaleListener = new LikeButtonScaleListener();

  /**
   * Builds a CursorLoader for each known id and routes results by the same id. Any id not listed
   * throws UnsupportedOperationException.
   */
  private class LoaderCallbacks extends CursorLoaderCallbacks {
    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      switch (id) {
        // profile
        case 1: {
          // A single-profile query filtered by user id. The columns selected here are the ones
          // read back in onSafeLoadFinished case 1.
          Uri contentUri = MintDbContract.ProfilesTable.fullUri;

          CursorLoader queryBuilder = new CursorLoader(getActivity());

          queryBuilder.setUri(contentUri);
          queryBuilder.setProjection(new String[]{"profiles.rowid", "user_id", "first_name", "gender", "birthday", "bio",
              "distance", "last_active_time", "active_now", "connections_blob", "education_list_blob",
              "work_list_blob", "favorite_id", "favorite_sync_state", "admirer_id"});

          queryBuilder.setSelection("profiles.user_id = ?");
          queryBuilder.setSelectionArgs(new String[]{String.valueOf(userId)});
          return queryBuilder;
        }

        // photos
        case 2: {
          return createPhotosQuery(userId);
        }

        // interests
        case 3: {
          return createInterestsQuery(userId);
        }

        // mutual friend avatars
        case 7: {
          // Same table and selection as loader 4, without a sort order. Its cursor is kept only
          // for avatar URL lookups by list position during prefetch.
          CursorLoader queryBuilder = new CursorLoader(getActivity());

          queryBuilder.setUri(MintDbContract.MutualFriendsTable.contentUri);
          queryBuilder.setProjection(new String[]{"avatar_url"});

          queryBuilder.setSelection("user_id = ?");
          queryBuilder.setSelectionArgs(new String[]{String.valueOf(userId)});
          return queryBuilder;
        }

        // mutual friends
        case 4: {
          CursorLoader queryBuilder = new CursorLoader(getActivity());

          queryBuilder.setUri(MintDbContract.MutualFriendsTable.contentUri);
          queryBuilder.setProjection(new String[]{"mutual_friends.rowid", "name", "avatar_url"});

          queryBuilder.setSelection("user_id = ?");
          queryBuilder.setSelectionArgs(new String[]{String.valueOf(userId)});
          return queryBuilder;
        }

        // instagram media
        case 5: {
          return createInstagramMediaQuery(userId);
        }

        // interest avatars
        case 8: {
          return createInterestAvatarsQuery(userId);
        }

        // instagram blobs
        case 9: {
          return createInstagramBlobsQuery(userId);
        }

        // spotify albums
        case 10: {
          return createSpotifyAlbumsQuery(userId);
        }

        // spotify tracks
        case 6: {
          return createSpotifyTracksQuery(userId);
        }

        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + id);
      }
    }

    /**
     * Each branch records the table it depends on in watchUri. It then becomes the cursor's
     * notification uri, so changes to that content reload the loader.
     */
    @Override public void onSafeLoadFinished(Loader<Cursor> loader, Cursor data) {
      Uri watchUri = null;

      switch (loader.getId()) {
        case 1: {
          // Only the first row is used. An empty result returns early and leaves the views
          // unchanged.
          if (!data.moveToNext()) {
            return;
          }

          boolean isLiked = false;

          int firstNameColumn = data.getColumnIndex("first_name");
          int genderColumn = data.getColumnIndex("gender");
          int bioColumn = data.getColumnIndex("bio");
          int birthdayColumn = data.getColumnIndex("birthday");
          int distanceColumn = data.getColumnIndex("distance");
          int lastActiveTimeColumn = data.getColumnIndex("last_active_time");
          int activeNowColumn = data.getColumnIndex("active_now");

          int favoriteIdColumn = data.getColumnIndex("favorite_id");

          int favoriteSyncStateColumn = data.getColumnIndex("favorite_sync_state");

          int admirerIdColumn = data.getColumnIndex("admirer_id");

          int connectionsBlobColumn = data.getColumnIndex("connections_blob");

          int educationListBlobColumn = data.getColumnIndex("education_list_blob");
          int workListBlobColumn = data.getColumnIndex("work_list_blob");

          String first_name = data.getString(firstNameColumn);
          int mGender = data.getInt(genderColumn);
          String mBio = data.getString(bioColumn);
          int distance = data.getInt(distanceColumn);
          long mLastActiveTime = data.getLong(lastActiveTimeColumn);
          int activeNow = data.getInt(activeNowColumn);

          String favoriteId = data.getString(favoriteIdColumn);

          int faveSyncState = data.getInt(favoriteSyncStateColumn);

          String admirerId = data.getString(admirerIdColumn);

          byte[] education_blob = data.getBlob(educationListBlobColumn);

          byte[] work_blob = data.getBlob(workListBlobColumn);

          byte[] connectionsBlob = data.getBlob(connectionsBlobColumn);

          // The buttons become visible only once a profile row has loaded.
          mChatButton.setVisibility(View.VISIBLE);
          mLikeButton.setVisibility(View.VISIBLE);

          // a favorite whose sync failed (state 2) does not count as liked
          isLiked = favoriteId != null && faveSyncState != 2;

          // Any non-null admirer_id counts as an admirer.
          hasAdmirer = admirerId != null;

          mLikeButton.setChecked(isLiked);

          mDetailsLayout.updateLike(mGender, isLiked, hasAdmirer);

          Bundle profileBundle = new Bundle();
          profileBundle.putString("first_name", first_name);
          profileBundle.putInt("gender", mGender);
          profileBundle.putString("bio", mBio);
          // birthday is added only when not null, so a missing key means no birthday.
          if (!data.isNull(birthdayColumn)) {
            profileBundle.putLong("birthday", data.getLong(birthdayColumn));
          }

          profileBundle.putInt("distance", distance);
          profileBundle.putString("pref_distance_unit", distanceUnit.get());
          profileBundle.putLong("last_active_time", mLastActiveTime);
          // Stored as an integer; only 1 counts as active now.
          profileBundle.putBoolean("active_now", activeNow == 1);
          profileBundle.putByteArray("education_list_blob", education_blob);
          profileBundle.putByteArray("work_list_blob", work_blob);

          mDetailsLayout.updateDetails(getContext(), profileBundle);

          // Runs on every profile reload, so the Instagram section follows the latest connections
          // blob.
          handleConnections(connectionsBlob);

          watchUri = MintDbContract.ProfilesTable.fullUri;
          break;
        }

        case 3: {
          bindInterests(data);

          watchUri = MintDbContract.ProfileInterestsTable.contentUri;
          break;
        }

        case 2: {
          // getArguments() must be non-null here. The starting photo index defaults to 0 when
          // "position" is missing.
          bindPhotos(userId, data, getArguments().getInt("position"));

          mProfileContainerLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background));

          watchUri = MintDbContract.ProfilePhotosTable.contentUri;
          break;
        }

        case 7: {
          // Kept, not bound, for prefetch lookups.
          avatarCursor = data;

          watchUri = MintDbContract.MutualFriendsTable.contentUri;
          break;
        }

        case 4: {
          bindMutualFriends(data);

          watchUri = MintDbContract.MutualFriendsTable.contentUri;
          break;
        }

        case 8: {
          // Kept, not bound; used elsewhere for interest avatars.
          interestsCursor = data;

          watchUri = MintDbContract.ProfileInterestsTable.contentUri;
          break;
        }

        case 9: {
          instagramCursor = data;

          watchUri = MintDbContract.InstagramMediaTable.contentUri;
          break;
        }

        case 10: {
          spotifyCursor = data;

          watchUri = MintDbContract.ProfileSpotifyMediaTable.contentUri;
          break;
        }

        case 5: {
          bindInstagramPhotos(data);

          watchUri = MintDbContract.InstagramMediaTable.contentUri;
          break;
        }

        case 6: {
          bindSpotifyCount(data);

          watchUri = MintDbContract.ProfileSpotifyMediaTable.contentUri;
          break;
        }

        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }

      // Registers the cursor for change notifications on the chosen content uri.
      data.setNotificationUri(contentResolver, watchUri);
    }

    /**
     * Stored cursors are dropped, bound ones are rebound with null, and the profile and photos
     * loaders need no cleanup. Unknown ids throw, as in the other callbacks.
     */
    @Override public void onLoaderReset(Loader<Cursor> loader) {
      switch (loader.getId()) {
        case 7: {
          avatarCursor = null;
          break;
        }

        case 8: {
          interestsCursor = null;
          break;
        }
        case 3: {
          bindInterests(null);
          break;
        }

        case 4: {
          bindMutualFriends(null);
          break;
        }

        case 9: {
          instagramCursor = null;
          break;
        }

        case 10: {
          spotifyCursor = null;
          break;
        }

        case 1:

        case 2: {
          break;
        }

        case 5: {
          bindInstagramPhotos(null);
          break;
        }

        case 6: {
          bindSpotifyCount(null);
          break;
        }

        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }
    }
  }

  /**
   * Set by loader 7 and cleared on its reset. Prefetch reads it by position and finds no URL while
   * it is null.
   */
  Cursor avatarCursor;

  /**
   * Fed only by prefetchListener and consumed by the pipelines built in setupScrollListeners.
   */
  final PublishSubject<Integer> cancelSubject = PublishSubject.create();
  final PublishSubject<Integer> prefetchSubject = PublishSubject.create();

  /**
   * Forwards list indices into the subjects. The emission itself costs little; the real work
   * happens on the subscribed schedulers.
   */
  private final ListPrefetcher.PrefetchListener prefetchListener = new ListPrefetcher.PrefetchListener() {
    @Override public void onPrefetchItem(int i) {
      prefetchSubject.onNext(i);
    }

    @Override public void onCancelItem(int i) {
      cancelSubject.onNext(i);
    }
  };

  /**
   * One instance shared by every initLoader call, including the Instagram loader started from
   * handleConnections.
   */
  private LoaderCallbacks loaderCallbacks = new LoaderCallbacks();
}

/*
 * Shows the signed-in user's own profile screen. onCreate turns the creation arguments into a
 * pending scroll target. onCreateView binds the views and injects dependencies, and onViewCreated
 * starts cursor loaders whose shared callbacks fill the details, photo, interest, Instagram and
 * Spotify sections from the local content store. Each delivered cursor registers a notification
 * URI, so changes to its table reload it. The profile row's connections blob drives
 * updateConnections, which either shows the Instagram connect prompt or starts the Instagram
 * loader and a media sync. Spotify login state, observed for the fragment's lifecycle, toggles the
 * Spotify connect container.
 */
package me.mint.ui.profile;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences.Preference;
import com.google.common.base.Objects;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.api.rest.v2.model.Connections;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.data.gtm.Analytics;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.data.user.ProfileValues;
import me.mint.data.user.UserRepository;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.rx.EmptySubscriber;
import me.mint.rx.ErrorAction;
import me.mint.ui.InstagramLoginFragment;
import me.mint.ui.MainActivity;
import me.mint.ui.MeEditFragment;
import me.mint.ui.adapter.ProfilePhotoPagerAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeFragment extends BaseProfileFragment {
  /**
   * Loader 4 is started or destroyed by updateConnections. Loader 5 runs createSpotifyTracksQuery,
   * and the user's profile row is loader 1.
   */
  private static final int INSTAGRAM_QUERY_LOADER = 4;
  private static final int USER_QUERY_LOADER = 5;

  /**
   * onCreate checks only whether these keys are present; their boolean values are never read.
   */
  private static final String ARG_CONNECT_INSTAGRAM = "arg_connect_instagram";
  private static final String ARG_ADD_SPOTIFY_TRACK = "arg_add_spotify_track";

  @Inject
  Preference<String> userIdSupplier;
  @Inject
  Preference<Boolean> hideBirthdaySupplier;
  @Inject
  Handler uiHandler;
  @Inject
  MintApiRepository profileApi;
  @Inject
  SyncManager syncService;
  @Inject
  UserRepository userRepository;
  @Inject
  SpotifyRepository spotifyManager;
  @Inject
  ContentStore dbManager;

  @Inject
  Analytics analyticsTracker;


  /**
   * onCreate sets at most one of these flags. handlePendingActions clears a flag the first time it
   * acts on it, so the scroll happens once.
   */
  private boolean connectInstagramPending;
  private boolean addSpotifyTrackPending;

  /**
   * The ViewBinder fills these fields, and onDestroyView clears them through ButterKnife.unbind.
   */
  @Bind(R.id.edit_button)
  Button mEditButton;
  @Bind(R.id.instagram_connect_container)
  View mInstagramConnectContainer;
  @Bind(R.id.spotify_connect_container)
  View mSpotifyConnectContainer;

  /**
   * One callbacks instance serves every loader id and dispatches on the id.
   */
  private ProfileLoaderCallbacks loaderCallbacks = new ProfileLoaderCallbacks();

  public static MeFragment newConnectInstagramFragment() {
    Bundle args = new Bundle();
    args.putBoolean(ARG_CONNECT_INSTAGRAM, true);

    return withArgs(args);
  }

  public static MeFragment newAddSpotifyTrackFragment() {
    Bundle args = new Bundle();
    args.putBoolean(ARG_ADD_SPOTIFY_TRACK, true);

    return withArgs(args);
  }

  private static MeFragment withArgs(Bundle args) {
    MeFragment fragment = new MeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Instagram takes priority over Spotify. The flag is cleared before scrolling, so later calls
   * from reloaded cursors do not scroll again.
   */
  private void handlePendingActions() {
    View view = null;
    if (connectInstagramPending) {
      connectInstagramPending = false;

      view = mInstagramPhotosLayout;
    } else if (addSpotifyTrackPending) {
      addSpotifyTrackPending = false;

      view = mSpotifyTracksLayout;
    }

    if (view != null) {
      scrollToView(view);
    }
  }

  /**
   * Fetches the Instagram sync result on the io scheduler and compares its media time with the
   * locally stored one, using a null-safe equals. A full sync runs only when they differ. For
   * example, stored 100 and reported 100 is filtered out, while reported 120 triggers syncAll.
   */
  private void syncInstagramMedia() {
    profileApi.syncInstagramProfile()
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .flatMap(sync ->
            userRepository.getInstagramMediaTime(userIdSupplier.get())
                .filter(oldMediaTime -> !Objects.equal(sync.getInstagramMediaTime(), oldMediaTime)))
        .flatMap((__) -> syncService.syncAll())
        .subscribe(new EmptySubscriber());
  }

  /**
   * Starts observing Spotify login state and starts loader 5, the Spotify tracks query.
   */
  private void loadProfileData() {
    loadSpotifyConnection();
    getLoaderManager().initLoader(USER_QUERY_LOADER, null, loaderCallbacks);
  }

  /**
   * Waits for the next global layout so the target view has a real top position. The listener
   * removes itself after one call, and the scroll is posted so it runs after the current layout
   * pass.
   */
  private void scrollToView(final View view) {
    ViewTreeObserver observer = mScrollView.getViewTreeObserver();
    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mScrollView.post(() -> mScrollView.scrollTo(0, view.getTop()));

        mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();

    analyticsTracker.trackScreen("MeScreen");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    ButterKnife.unbind(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_me, container, false);
    ButterKnife.bind(this, v);
    // Injection happens before onViewCreated, which reads userIdSupplier and uiHandler.
    MintApp.from(getActivity()).getAppComponent().inject(this);

    ((MainActivity) getActivity()).setSupportActionBar(mActionBarToolbar);
    // This is required for onOptionsItemSelected to receive the home item.
    setHasOptionsMenu(true);

    return v;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      // Spotify is checked first and returns early, so if both keys are present only the Spotify
      // scroll is pending. The arguments survive recreation, so the flag is set again after a
      // restore.
      if (args.containsKey(ARG_ADD_SPOTIFY_TRACK)) {
        addSpotifyTrackPending = true;

        return;
      } else if (args.containsKey(ARG_CONNECT_INSTAGRAM)) {
        connectInstagramPending = true;
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    photoGridAdapter = new ProfilePhotoPagerAdapter(getChildFragmentManager(), false);
    mPhotosLayout.setPhotoAdapter(photoGridAdapter);
    // The edit screen is added over R.id.main and pushed onto the back stack, so Back returns here
    // with fade animations.
    mEditButton.setOnClickListener(v -> {
      // Analytics
      analyticsTracker.trackEvent("MeScreen", "EditTap");

      getFragmentManager()
          .beginTransaction()
          .setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
              R.anim.fade_in, R.anim.fade_out)
          .add(R.id.main, new MeEditFragment())
          .addToBackStack(MeEditFragment.TAG)
          .commit();
    });

    // Closes the navigation drawer after the delay read from the resources, by broadcasting
    // through requestCache.
    uiHandler.postDelayed(
        () -> requestCache.sendBroadcast(new Intent("broadcastCloseDrawer")),
        resources.getInteger(R.integer.drawer_close_delay));

    // Load Queries
    preloadInterests(userIdSupplier.get());
    // Every query re-reads the user id from the preference at the moment it is called.
    setupInstagramPhotos(userIdSupplier.get());
    bindSpotifyTracks(userIdSupplier.get(), true);

    loadProfileData();
    setupSpotifyPreload(userIdSupplier.get());

    // Loaders 1, 2, 3 and 6 start here, loader 4 starts from updateConnections and loader 5 from
    // loadProfileData. Ids 7 and 8 have cases in the callbacks but no initLoader call in this
    // class.
    getLoaderManager().initLoader(1, null, loaderCallbacks);
    getLoaderManager().initLoader(2, null, loaderCallbacks);
    getLoaderManager().initLoader(3, null, loaderCallbacks);
    getLoaderManager().initLoader(6, null, loaderCallbacks);
  }

  /**
   * Runs each time loader 1 delivers a profile row, so a connected account triggers
   * syncInstagramMedia on every profile reload. initLoader on an existing loader 4 reuses it
   * instead of recreating it.
   */
  void updateConnections(Connections connections) {
    if (connections == null || connections.getInstagramConnection() == null) {
      // Clear Instagram UI
      getLoaderManager().destroyLoader(INSTAGRAM_QUERY_LOADER);
      mInstagramPhotosLayout.setRecyclerVisible(false);

      // Show "Connect" view
      mInstagramConnectContainer.setVisibility(View.VISIBLE);
      // The photos layout stays visible so the connect prompt shows inside it.
      mInstagramPhotosLayout.setVisibility(View.VISIBLE);

      // Loader 4 will not deliver while disconnected, so a pending scroll is handled here instead.
      handlePendingActions();
    } else {
      // Update UI
      syncInstagramMedia();
      filterInstagramPhotos(connections.getInstagramConnection().getUsername());
      mInstagramPhotosLayout.setRecyclerVisible(true);
      mInstagramConnectContainer.setVisibility(View.GONE);

      // Load photos
      getLoaderManager().initLoader(INSTAGRAM_QUERY_LOADER, null, loaderCallbacks);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        getActivity().onBackPressed();

        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  protected void loadSpotifyConnection() {
    // Visibility changes happen on the main thread; the subscription ends with the fragment's
    // lifecycle.
    spotifyManager.observeLoggedIn()
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            (loggedIn) -> mSpotifyConnectContainer.setVisibility(loggedIn ? View.GONE : View.VISIBLE),
            new ErrorAction());

    // The refresh runs on the io scheduler and is not tied to the fragment's lifecycle; its result
    // is discarded.
    spotifyManager.refreshIfNeeded()
        .subscribeOn(Schedulers.io())
        .subscribe(new EmptySubscriber());
  }

  @OnClick(R.id.instagram_connect)
  void onConnectInstagramClick(View view) {
    // The login screen is added to the activity's fragment manager over R.id.main, keyed on the
    // back stack by its class name.
    InstagramLoginFragment instagramLoginFragment = InstagramLoginFragment.newInstance();
    getActivity()
        .getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.main, instagramLoginFragment)
        .addToBackStack(instagramLoginFragment.getClass().getName())
        .commit();
  }

  @OnClick(R.id.spotify_connect)
  void onConnectSpotifyClick(View view) {
    spotifyManager.startLogin(getActivity());
  }


  private class ProfileLoaderCallbacks extends CursorLoaderCallbacks {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      switch (id) {
        case 1:
          // Init CursorLoader and return
          CursorLoader loader = new CursorLoader(getActivity());
          loader.setUri(MintDbContract.ProfilesTable.fullUri);
          loader.setProjection(new String[]{
              "profiles.rowid",
              "user_id",
              "first_name",
              "birthday",
              "bio",
              "connections_blob",
              "education_list_blob",
              "work_list_blob"
          });
          // Restricts the query to the current user's row, with the id bound as a parameter.
          loader.setSelection("profiles.user_id = ?");
          loader.setSelectionArgs(new String[]{userIdSupplier.get()});
          return loader;

        case 2:
          return createPhotosQuery(userIdSupplier.get());
        case 3:
          return createInterestsQuery(userIdSupplier.get());
        case INSTAGRAM_QUERY_LOADER:
          return createInstagramMediaQuery(userIdSupplier.get());
        case USER_QUERY_LOADER:
          return createSpotifyTracksQuery(userIdSupplier.get());
        case 6:
          return createInterestAvatarsQuery(userIdSupplier.get());
        case 7:
          return createInstagramBlobsQuery(userIdSupplier.get());
        case 8:
          return createSpotifyAlbumsQuery(userIdSupplier.get());
      }

      throw new UnsupportedOperationException("Unknown loader with id: " + id);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
      switch (loader.getId()) {
        case 1:
          // If the user has no row, the UI is left unchanged and no notification URI is
          // registered.
          if (data.moveToFirst()) {
            int firstNameIndex = data.getColumnIndex("first_name");
            int birthdayIndex = data.getColumnIndex("birthday");
            int bioIndex = data.getColumnIndex("bio");
            int connectionsBlobIndex =
                data.getColumnIndex("connections_blob");
            int educationBlobIndex = data.getColumnIndex("education_list_blob");
            int workBlobIndex = data.getColumnIndex("work_list_blob");

            Bundle profileValues = new Bundle();
            // The birthday key is left out entirely when the column is null or the hide preference
            // is true.
            if (!data.isNull(birthdayIndex) && !hideBirthdaySupplier.get()) {
              long bday = data.getLong(birthdayIndex);
              profileValues.putLong("birthday", bday);
            }
            profileValues.putString("first_name",
                data.getString(firstNameIndex));
            profileValues.putString("bio",
                data.getString(bioIndex));
            profileValues.putByteArray(
                "education_list_blob",
                data.getBlob(educationBlobIndex));
            profileValues.putByteArray(
                "work_list_blob",
                data.getBlob(workBlobIndex));
            mDetailsLayout.updateDetails(getContext(), profileValues);
            mDetailsLayout.hideDistance();

            // A null result or a missing Instagram connection sends updateConnections to the
            // connect-prompt path.
            Connections connections =
                ProfileValues.connectionsFromBlob(data.getBlob(connectionsBlobIndex));
            updateConnections(connections);

            // Register a content observer for profile changes
            data.setNotificationUri(contentResolver, MintDbContract.ProfilesTable.contentUri);
          }

          break;
        case 2:
          bindPhotos(userIdSupplier.get(), data, 0);

          // Register a content observer for photos changes
          data.setNotificationUri(contentResolver, MintDbContract.ProfilePhotosTable.contentUri);
          break;
        case 3:
          bindInterests(data);

          // Register a content observer for interests changes
          data.setNotificationUri(contentResolver, MintDbContract.ProfileInterestsTable.contentUri);
          break;
        case INSTAGRAM_QUERY_LOADER:
          bindInstagramPhotos(data);
          // This runs after binding so the scroll measures a layout that already contains the
          // photos.
          handlePendingActions();

          // Register a content observer for content changes
          data.setNotificationUri(contentResolver, MintDbContract.InstagramMediaTable.contentUri);
          break;
        case USER_QUERY_LOADER:
          bindSpotifyCount(data);

          data.setNotificationUri(contentResolver, MintDbContract.ProfileSpotifyMediaTable.contentUri);
          break;
        case 6:
          // Cases 6 to 8 only store the cursor in inherited fields for use elsewhere.
          interestsCursor = data;

          data.setNotificationUri(contentResolver, MintDbContract.ProfileInterestsTable.contentUri);
          break;
        case 7:
          instagramCursor = data;

          data.setNotificationUri(contentResolver, MintDbContract.InstagramMediaTable.contentUri);
          break;
        case 8:
          spotifyCursor = data;

          data.setNotificationUri(contentResolver, MintDbContract.ProfileSpotifyMediaTable.contentUri);
          break;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
      // Loaders 1 and 2 need no cleanup here; the other ids drop their cursor or clear the bound
      // section.
      switch (loader.getId()) {
        case 1:
        case 2:
          break;
        case INSTAGRAM_QUERY_LOADER:
          bindInstagramPhotos(null);
          break;
        case 3:
          bindInterests(null);
          break;
        case USER_QUERY_LOADER:
          bindSpotifyCount(null);
          break;
        case 6:
          interestsCursor = null;
          break;
        case 7:
          instagramCursor = null;
          break;
        case 8:
          spotifyCursor = null;
          break;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }
    }
  }

}

/*
 * Shows a three-column grid of photos from the Facebook album named in the "fbAlbumId" argument,
 * and adds a photo the user picks to their profile. The photo list loads once, after the login
 * state becomes "available". A receiver built in onCreate handles "broadcastAddFacebookPhoto": it
 * resolves the photo's URL, registers the photo id with the profile API, and inserts a
 * profile-photo row through the ContentResolver. It then marks photoAdded and pops back to the
 * MeEditFragment entry. The receiver is registered in onResume and unregistered in onPause.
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
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.api.MintApiRepository;
import me.mint.data.facebook.FacebookRepository;
import me.mint.db.MintDbContract.ProfilePhotosTable;
import me.mint.facebook.api.model.FacebookPhotos;
import me.mint.rx.ErrorAction;
import me.mint.ui.adapter.FacebookPhotosAdapter;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.utils.ActivityUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FacebookPhotosFragment extends com.trello.rxlifecycle.components.support.RxFragment {

  @Bind(R.id.photos_toolbar) Toolbar mPhotosToolbar;
  @Bind(R.id.name_text) TextView mToolbarTitleLabel;
  @Bind(R.id.photos_recycler_view) RecyclerView mPhotosRecyclerView;
  @Bind(R.id.progress_bar) ProgressBar mProgressBar;

  MintApiRepository profileApi;
  FacebookRepository facebookApi;
  ObservableValue<String> loginState;
  ContentResolver contentResolver;
  /**
   * Not injected; it is assigned in onViewCreated.
   */
  FacebookPhotosAdapter photosAdapter;
  /**
   * Injected and used by the receiver; onResume uses its own local copy from getResources().
   */
  Resources resources;
  LocalBroadcastManager localBroadcastManager;
  Picasso bus;
  Preference<String> userId;
  Preference<Boolean> photoAdded;

  ErrorHandler errorReporter;
  RefWatcher refWatcher;

  private BroadcastReceiver photoReceiver;
  /**
   * Set on the first successful load, so later resumes do not fetch or add the photos again.
   */
  private boolean photosLoaded = false;

  private void hideProgress() {
    if (mProgressBar != null) {
      mProgressBar.setVisibility(View.GONE);
    }
  }

  private void showProgress() {
    if (mProgressBar != null) {
      mProgressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // photoReceiver was built in onCreate, which runs before onResume.
    localBroadcastManager.registerReceiver(photoReceiver, new IntentFilter("broadcastAddFacebookPhoto"));
    loginState.getObservable()
        .compose(bindToLifecycle())
        .filter(result -> !photosLoaded)
        .doOnNext(newState -> {
          // Any state other than "available" is reported as an error before the filter below drops
          // it.
          if (!"available".equals(newState)) {
            errorReporter.broadcastSomethingWentWrong();
          }
        })
        .filter("available"::equals)
        .take(1)
        .subscribe(ignored -> {
          showProgress();

          final Resources resources = getResources();
          final int width = resources.getDimensionPixelSize(R.dimen.facebook_photo_size);
          // Both sizes come from the same dimen, so photos are sized toward a square.
          final int height = resources.getDimensionPixelSize(R.dimen.facebook_photo_size);
          Bundle args = getArguments();
          // When there are no arguments, no request is made.
          if (args != null) {
            final String albumId = args.getString("fbAlbumId");
            facebookApi.getRecentPhotos(albumId)
                .compose(bindToLifecycle())
                .map(FacebookPhotos::getData)
                .map(FacebookRepository.toPhotoImages(width, height))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photoImages -> {
                  hideProgress();

                  photosLoaded = true;

                  photosAdapter.addPhotos(photoImages);
                  photosAdapter.notifyDataSetChanged();
                }, error -> {
                  hideProgress();
                  errorReporter.notifyGenericError(error);
                });
          }
        }, new ErrorAction());
  }

  @Override public void onPause() {
    super.onPause();
    localBroadcastManager.unregisterReceiver(photoReceiver);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_facebook_photos, container, false);
    ButterKnife.bind(this, rootView);

    MintApp.from(getActivity()).getAppComponent().inject(this);

    MainActivity activity = (MainActivity) getActivity();
    activity.setSupportActionBar(mPhotosToolbar);
    setHasOptionsMenu(true);

    return rootView;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs only while registered, that is, between onResume and onPause.
    photoReceiver = new UiAvailableBroadcastReceiver(this) {
      @Override protected void deliverResult(Context context, Intent intent) {
        final Bundle extras = intent.getExtras();
        final String fbPhotoId = extras.getString("fbPhotoId");

        if (mProgressBar != null) {
          mProgressBar.setVisibility(View.VISIBLE);
        }
        // The stored URL is for the image closest to this good-enough width and height, not the
        // grid size.
        final int width = resources.getDimensionPixelSize(R.dimen.good_enough_photo_width);
        final int height = resources.getDimensionPixelSize(R.dimen.good_enough_photo_height);
        // The photo is first resolved to an image URL, and only then registered with the profile
        // API. The database row combines the id returned by the API with that URL.
        facebookApi.getPhoto(fbPhotoId)
            .compose(FacebookPhotosFragment.this.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(fbPhoto -> FacebookRepository.selectBestImage(fbPhoto, width, height).getImage()
                .getSource())
            .subscribe(photoUrl -> {
              profileApi.addFacebookPhoto(fbPhotoId)
                  .compose(FacebookPhotosFragment.this.bindToLifecycle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(userPhoto -> {
                    final Bundle args = FacebookPhotosFragment.this.getArguments();
                    // When no "photoPosition" argument was passed, the integer resource
                    // max_profile_photos_count is used as the position.
                    final int position = args.getInt("photoPosition",
                        resources.getInteger(R.integer.max_profile_photos_count));
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", userPhoto.getPhotoId());
                    contentValues.put("user_id", userId.get());
                    contentValues.put("url", photoUrl);
                    contentValues.put("position", position);

                    // After the insert, photoAdded is set and observers of the table URI are
                    // notified so they can reload.
                    contentResolver.insert(ProfilePhotosTable.contentUri, contentValues);
                    photoAdded.set(true);
                    contentResolver.notifyChange(ProfilePhotosTable.contentUri, null);

                    if (mProgressBar != null) {
                      mProgressBar.setVisibility(View.GONE);
                    }

                    final FragmentActivity activity = getAppCompatActivity();
                    if (ActivityUtils.isActivityAlive(activity)) {
                      // With flags 0, this pops every entry above the one named MeEditFragment.TAG
                      // and leaves that entry on top.
                      activity.getSupportFragmentManager().popBackStackImmediate(MeEditFragment.TAG, 0);
                    }
                    // Clicks are turned back on after both success and failure, so the grid
                    // accepts taps again either way.
                    photosAdapter.enableClicks();
                  }, (error) -> {
                    timber.log.Timber.d(error.toString());
                    if (mProgressBar != null) {
                      mProgressBar.setVisibility(View.GONE);
                    }
                    errorReporter.notifyGenericError(error);
                    photosAdapter.enableClicks();
                  });
            }, (error) -> {
              timber.log.Timber.d(error.toString());
              mProgressBar.setVisibility(View.GONE);
              // A failure while resolving the photo is reported as a general error, and the photo
              // is never registered.
              errorReporter.broadcastSomethingWentWrong();
            });
      }
    };
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    // Three columns per row.
    final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
    mPhotosRecyclerView.setLayoutManager(gridLayoutManager);
    photosAdapter = new FacebookPhotosAdapter(getActivity(), bus, localBroadcastManager);
    mPhotosRecyclerView.setAdapter(photosAdapter);

    final Bundle args = getArguments();
    final String fbAlbumName = args.getString("fbAlbumName");
    // The album name passed in by the albums screen becomes the toolbar title.
    mToolbarTitleLabel.setText(fbAlbumName);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}

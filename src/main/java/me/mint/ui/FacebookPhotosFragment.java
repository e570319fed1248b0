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

import com.a.a.a.g_2;
import com.squareup.a.v;
import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.api.ApiRepository;
import me.mint.data.facebook.FacebookRepository;
import me.mint.db.DbContract.ProfilePhotosTable;
import me.mint.facebook.api.model.FacebookPhotos;
import me.mint.rx.ErrorAction;
import me.mint.ui.adapter.FacebookPhotosAdapter;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.utils.ActivityUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Photo grid for one album. A "broadcastAddFacebookPhoto" broadcast resolves the photo's URL and
 * registers it with the profile API. It then stores a profile photo row and pops back to
 * MeEditFragment.
 */
public class FacebookPhotosFragment extends com.trello.rxlifecycle.components.support.b_2 {

  @Bind(R.id.photos_toolbar) Toolbar mPhotosToolbar;
  @Bind(R.id.name_text) TextView mToolbarTitleLabel;
  @Bind(R.id.photos_recycler_view) RecyclerView mPhotosRecyclerView;
  @Bind(R.id.progress_bar) ProgressBar mProgressBar;

  ApiRepository profileApi;
  FacebookRepository facebookApi;
  ObservableValue<String> loginState;
  ContentResolver contentResolver;
  FacebookPhotosAdapter photosAdapter;
  Resources resources;
  LocalBroadcastManager localBroadcastManager;
  v bus;
  g_2<String> userId;
  g_2<Boolean> photoAdded;

  ErrorHandler errorReporter;
  RefWatcher refWatcher;

  private BroadcastReceiver photoReceiver;
  /**
   * Set after the first successful load so later D calls do not append the same photos to the
   * adapter again.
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

  @Override public void D() {
    super.D();
    // photoReceiver is created in a(Bundle); that must run before this registration. It is
    // unregistered in E.
    localBroadcastManager.registerReceiver(photoReceiver, new IntentFilter("broadcastAddFacebookPhoto"));
    loginState.getObservable()
        .compose(b())
        .filter(result -> !photosLoaded)
        .doOnNext(newState -> {
          if (!"available".equals(newState)) {
            errorReporter.broadcastSomethingWentWrong();
          }
        })
        .filter("available"::equals)
        .take(1)
        .subscribe(ignored -> {
          showProgress();

          final Resources resources = p();
          final int width = resources.getDimensionPixelSize(R.dimen.facebook_photo_size);
          final int height = resources.getDimensionPixelSize(R.dimen.facebook_photo_size);
          Bundle args = k();
          // Without arguments nothing is loaded and the progress bar stays visible.
          if (args != null) {
            final String albumId = args.getString("fbAlbumId");
            facebookApi.getRecentPhotos(albumId)
                .compose(b())
                .map(FacebookPhotos::getData)
                .map(FacebookRepository.toPhotoImages(width, height))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photoImages -> {
                  hideProgress();

                  photosLoaded = true;

                  photosAdapter.addPhotos(photoImages);
                  photosAdapter.f();
                }, error -> {
                  hideProgress();
                  errorReporter.notifyGenericError(error);
                });
          }
        }, new ErrorAction());
  }

  @Override public void E() {
    super.E();
    localBroadcastManager.unregisterReceiver(photoReceiver);
  }

  @Override public void F() {
    super.F();
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_facebook_photos, container, false);
    ButterKnife.bind(this, rootView);

    MintApp.from(o()).getAppComponent().inject(this);

    MainActivity activity = (MainActivity) o();
    activity.setSupportActionBar(mPhotosToolbar);
    f(true);

    return rootView;
  }

  @Override public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);

    photoReceiver = new UiAvailableBroadcastReceiver(this) {
      @Override protected void deliverResult(Context context, Intent intent) {
        final Bundle extras = intent.getExtras();
        // Extras are read without a null check, unlike the album receiver.
        final String fbPhotoId = extras.getString("fbPhotoId");

        if (mProgressBar != null) {
          mProgressBar.setVisibility(View.VISIBLE);
        }
        // These sizes come from the injected resources field, not from p().
        final int width = resources.getDimensionPixelSize(R.dimen.good_enough_photo_width);
        final int height = resources.getDimensionPixelSize(R.dimen.good_enough_photo_height);
        facebookApi.getPhoto(fbPhotoId)
            .compose(FacebookPhotosFragment.this.b())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(fbPhoto -> FacebookRepository.selectBestImage(fbPhoto, width, height).getImage()
                .getSource())
            .subscribe(photoUrl -> {
              // The second call starts only after the URL resolves. The stored row combines this
              // URL with the photo id returned by addFacebookPhoto.
              profileApi.addFacebookPhoto(fbPhotoId)
                  .compose(FacebookPhotosFragment.this.b())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(userPhoto -> {
                    final Bundle args = FacebookPhotosFragment.this.k();
                    // Without "photoPosition" the position falls back to the
                    // max_profile_photos_count resource value.
                    final int position = args.getInt("photoPosition",
                        resources.getInteger(R.integer.max_profile_photos_count));
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", userPhoto.getPhotoId());
                    contentValues.put("user_id", userId.a());
                    contentValues.put("url", photoUrl);
                    contentValues.put("position", position);

                    // The row is inserted before photoAdded is set and observers are notified, so
                    // anything reacting already finds it.
                    contentResolver.insert(ProfilePhotosTable.CONTENT_URI, contentValues);
                    photoAdded.a(true);
                    contentResolver.notifyChange(ProfilePhotosTable.CONTENT_URI, null);

                    if (mProgressBar != null) {
                      mProgressBar.setVisibility(View.GONE);
                    }

                    final FragmentActivity activity = getAppCompatActivity();
                    // Skipped when the activity is no longer alive.
                    if (ActivityUtils.isActivityAlive(activity)) {
                      activity.f().b(MeEditFragment.TAG, 0);
                    }
                    photosAdapter.b();
                  }, (error) -> {
                    h.a.a_2.d(error.toString());
                    if (mProgressBar != null) {
                      mProgressBar.setVisibility(View.GONE);
                    }
                    errorReporter.notifyGenericError(error);
                    photosAdapter.b();
                  });
            }, (error) -> {
              h.a.a_2.d(error.toString());
              mProgressBar.setVisibility(View.GONE);
              errorReporter.broadcastSomethingWentWrong();
            });
      }
    };
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ActionBar actionBar = ((MainActivity) o()).g();
    if (actionBar != null) {
      actionBar.b(false);
      actionBar.c(true);
      actionBar.a(true);
      actionBar.a(R.drawable.ic_back);
    }

    // Three columns.
    final GridLayoutManager gridLayoutManager = new GridLayoutManager(o(), 3);
    mPhotosRecyclerView.setLayoutManager(gridLayoutManager);
    photosAdapter = new FacebookPhotosAdapter(o(), bus, localBroadcastManager);
    mPhotosRecyclerView.setAdapter(photosAdapter);

    final Bundle args = k();
    // The album name comes from the bundle the album list filled in before opening this fragment.
    final String fbAlbumName = args.getString("fbAlbumName");
    mToolbarTitleLabel.setText(fbAlbumName);
  }

  @Override public boolean a(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        o().onBackPressed();
        return true;
      default:
        return super.a(item);
    }
  }
}

/*
 * Lists the user's Facebook albums, with an optional "Photos of me" entry placed first. On each
 * resume, two independent loads wait for the login state to become "available". One builds the
 * "me" entry from the first photo and a total photo count. The other fetches the album list. Both
 * write into the shared albums list, and the progress bar is hidden only once both have succeeded.
 * A local broadcast, "broadcastOpenFacebookAlbum", handled while the fragment is resumed, pushes a
 * FacebookPhotosFragment for the chosen album.
 */
package me.mint.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

import me.mint.MintApp;
import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.facebook.FacebookRepository;
import me.mint.data.facebook.photo.PhotoImage;
import me.mint.data.gtm.Analytics;
import me.mint.facebook.api.model.FacebookAlbums;
import me.mint.facebook.api.model.FacebookPhoto;
import me.mint.rx.ErrorAction;
import me.mint.ui.view.DividerItemDecoration;
import me.mint.ui.adapter.FacebookAlbumsAdapter;
import me.mint.ui.adapter.FacebookAlbumsAdapter.FacebookAlbum2;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FacebookAlbumsFragment extends com.trello.rxlifecycle.components.support.RxFragment {

  @Bind(R.id.albums_toolbar) Toolbar mAlbumsToolbar;
  @Bind(R.id.albums_recycler_view) RecyclerView mAlbumsRecyclerView;
  @Bind(R.id.progress_bar) ProgressBar mProgressBar;

  FacebookRepository facebookApi;
  ObservableValue<String> loginState;
  LocalBroadcastManager localBroadcastManager;
  Analytics tracker;
  Picasso bus;

  ErrorHandler errorReporter;
  RefWatcher refWatcher;

  /**
   * Shared by both loads. The album load appends its entries, and the "me" entry is inserted at
   * index 0.
   */
  private List<FacebookAlbum2> albums;
  private FacebookAlbumsAdapter albumsAdapter;

  private BroadcastReceiver albumOpenReceiver;

  /**
   * Each flag is set once its load succeeds. The flags serve two purposes: later resumes skip a
   * load that is already done, and the progress bar is hidden only when both are true.
   */
  private boolean meLoaded = false;
  private boolean albumsLoaded = false;

  /**
   * The null check covers calls made after onDestroy has unbound the views.
   */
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
    // A fresh receiver on every resume, paired with the unregister in onPause.
    albumOpenReceiver = new AlbumOpenReceiver(this);
    localBroadcastManager.registerReceiver(albumOpenReceiver, new IntentFilter("broadcastOpenFacebookAlbum"));
    // Skips the load if it has already succeeded. Every non-"available" state reports an error,
    // and take(1) starts the load on the first "available" value only.
    loginState.getObservable().compose(bindToLifecycle())
        .filter(result -> !meLoaded)
        .doOnNext(newState -> {
          if (!"available".equals(newState)) {
            errorReporter.broadcastSomethingWentWrong();
          }
        })
        .filter("available"::equals)
        .take(1)
        .subscribe(ignored -> {
          showProgress();

          final Observable<FacebookPhoto> firstPhoto = facebookApi.getFirstPhoto("me");
          // reduce adds up the sizes of every page's data list and emits once, when the stream
          // completes. For example, pages of 25 and 10 photos give 35.
          final Observable<Integer> photoCount = facebookApi.getRecentPhotos("me")
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .reduce(0, (count, photos) -> count += photos.getData().size());

          // "Photos of me" entry, shown first when available
          Observable.zip(firstPhoto.defaultIfEmpty(null), photoCount, (photo, count) -> {
            if (photo == null) {
              return null;
            }

            final int sizeDimen =
                getResources().getDimensionPixelSize(R.dimen.facebook_album_picture_size);
            // Picks the photo's image that best fits a square of facebook_album_picture_size
            // pixels.
            PhotoImage bestImage = FacebookRepository.selectBestImage(photo, sizeDimen, sizeDimen);

            return new FacebookAlbum2("me", getString(R.string.photos_of_me),
                count, bestImage.getImage().getSource());
          })
              .compose(bindToLifecycle())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(album -> {
                meLoaded = true;

                // Hides the progress bar only if the album load has already finished; otherwise
                // that load hides it.
                if (albumsLoaded) {
                  hideProgress();
                }

                if (album != null) {
                  // Inserting at 0 keeps "Photos of me" first, whichever of the two loads
                  // completes first.
                  albums.add(0, album);
                }
                albumsAdapter.setAlbums(albums);
                albumsAdapter.notifyDataSetChanged();
              }, error -> {
                hideProgress();
                errorReporter.notifyGenericError(error);
              });
        }, new ErrorAction());

    // Unlike the first chain, this one reports no error for non-"available" states.
    loginState.getObservable().compose(bindToLifecycle())
        .filter(result -> !albumsLoaded)
        .filter("available"::equals)
        .take(1)
        .subscribe(ignored -> {
          showProgress();

          // The list is created here once and shared with the "me" load, which inserts into it.
          if (albums == null) {
            albums = new ArrayList<>();
          }
          facebookApi.getAlbums()
              .compose(bindToLifecycle())
              .map(FacebookAlbums::getData)
              .flatMap(Observable::from)
              .map(fbAlbum2 -> new FacebookAlbum2(fbAlbum2.getId(), fbAlbum2.getName(),
                  fbAlbum2.getCount(), fbAlbum2.getPicture().getData().getUrl()))
              .toList()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(fbAlbums -> {
                albumsLoaded = true;

                if (meLoaded) {
                  hideProgress();
                }

                // Appends after any "me" entry that is already in the list.
                albums.addAll(fbAlbums);
                albumsAdapter.setAlbums(albums);
                albumsAdapter.notifyDataSetChanged();
              }, error -> {
                hideProgress();
                errorReporter.notifyGenericError(error);
              });
        }, new ErrorAction());

    // Logged on every resume, including returns from the photos screen.
    tracker.trackScreen("FbAlbumsScreen");
  }

  @Override public void onPause() {
    super.onPause();
    // Stops album taps from opening screens while the fragment is paused.
    localBroadcastManager.unregisterReceiver(albumOpenReceiver);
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
    View rootView = inflater.inflate(R.layout.fragment_facebook_albums, container, false);
    ButterKnife.bind(this, rootView);

    MintApp.from(getActivity()).getAppComponent().inject(this);

    // The host activity must be MainActivity, or this cast fails.
    MainActivity activity = (MainActivity) getActivity();
    activity.setSupportActionBar(mAlbumsToolbar);
    setHasOptionsMenu(true);

    return rootView;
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

    final LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mAlbumsRecyclerView.setLayoutManager(linearLayoutManager);
    // The adapter is created here, after onCreateView, so the loads started in onResume find it in
    // place.
    albumsAdapter = new FacebookAlbumsAdapter(getActivity(), bus, localBroadcastManager);
    mAlbumsRecyclerView.setAdapter(albumsAdapter);

    final DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.shape_list_divider_with_padding),
            false, true);
    mAlbumsRecyclerView.addItemDecoration(dividerItemDecoration);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Goes back through the activity, which pops this fragment when it sits on the back stack.
        getActivity().onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Static, so it keeps no implicit reference to the fragment; getFragment, from the base class,
   * can return null.
   */
  private static class AlbumOpenReceiver extends UiAvailableBroadcastReceiver {

    public AlbumOpenReceiver(Fragment fragment) {
      super(fragment);
    }

    @Override protected void deliverResult(Context context, Intent intent) {
      final Bundle extras = intent.getExtras();
      final Fragment fragment = getFragment();
      if (fragment != null && extras != null) {
        // Reuses this fragment's own argument bundle, adding the album id and name, so any other
        // arguments such as "photoPosition" reach the photos screen too.
        final Bundle args = fragment.getArguments();
        args.putString("fbAlbumId", extras.getString("fbAlbumId"));
        args.putString("fbAlbumName", extras.getString("fbAlbumName"));

        FacebookPhotosFragment photosFragment = new FacebookPhotosFragment();
        photosFragment.setArguments(args);
        final FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
          final FragmentManager fragmentManager = activity.getSupportFragmentManager();
          // Adds over R.id.main instead of replacing, and records the change on the back stack so
          // that Back returns to the album list.
          fragmentManager.beginTransaction()
              .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
              .add(R.id.main, photosFragment)
              .addToBackStack(null)
              .commit();
        }
      }
    }
  }
}

/*
 * Shows one chat photo with an optional countdown and closes itself when time runs out. On start a
 * cursor loader queries the photos table by id; the row's local file, ttl and expire time go to
 * showPhoto, which loads the image and, only for rows with an expire time, starts a one-second
 * countdown once the image is shown. A missing row, no time left, an image load error or the
 * countdown reaching zero all send FINISH_MSG to a handler that pops the back stack; a tap on the
 * view pops directly.
 */
package me.mint.ui.chat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.R;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.rx.ErrorAction;
import me.mint.utils.DateTimeUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatPhotoFragment extends com.trello.rxlifecycle.components.support.RxFragment {

  private static final int LOADER_PHOTO = 1;

  @Inject ContentResolver contentResolver;
  @Inject RefWatcher refWatcher;
  @Inject Picasso picasso;

  @Bind(R.id.photo_image) ImageView mPhotoImage;
  @Bind(R.id.chat_photo_timer_text) TextView mTimerText;

  /**
   * Row id taken from the arguments in onCreate and used as the loader's selection argument.
   */
  private String photoId;
  private final PhotoLoaderCallbacks loaderCallbacks = new PhotoLoaderCallbacks();
  /**
   * Created in onCreate, before onStart starts the loader that may send to it.
   */
  private Handler timerHandler;

  private void startCountdown(final long secondsUntil) {

    // Each tick value n (0, 1, 2...) becomes secondsUntil - (n + 1); for secondsUntil = 3
    // showPhoto has already shown 3, the ticks show 2, 1, 0, and takeUntil completes after the 0
    // is delivered.
    Observable.interval(1L, TimeUnit.SECONDS)
        .compose(bindToLifecycle())
        .timeInterval()
        .map(tInterval -> secondsUntil - (tInterval.getValue() + 1L))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(ttl -> ttl <= 0L)
        .subscribe(ttl -> {
          updateTimerText(ttl);
          // startCountdown is only reached with secondsUntil above zero, so the sequence hits
          // exactly 0 on its last tick and this closes the photo.
          if (ttl == 0L) {
            timerHandler.sendEmptyMessage(TimerHandler.FINISH_MSG);
          }
        }, new ErrorAction());
  }

  /**
   * With an expire time the remaining seconds come from it and the timer is shown; otherwise ttl
   * is used, the timer is hidden and no countdown runs. A null path does nothing.
   */
  private void showPhoto(String path, final int ttl, final long expireTime) {
    if (path != null) {

      final long secondsUntil;
      final boolean hasExpireTime;
      if (expireTime != 0L) {
        hasExpireTime = true;
        mTimerText.setVisibility(View.VISIBLE);
        secondsUntil = DateTimeUtils.secondsUntil(expireTime);
      } else {
        hasExpireTime = false;
        secondsUntil = ttl;
        mTimerText.setVisibility(View.GONE);
      }

      // An already expired photo or a zero ttl closes without loading the image.
      if (secondsUntil <= 0L) {
        timerHandler.sendEmptyMessage(TimerHandler.FINISH_MSG);
      } else {
        updateTimerText(secondsUntil);

        // The image is fit into a square of the screen's shorter side; on a 1080x1920 screen it
        // stays within 1080x1080, whole, because of centerInside.
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        float maxSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

        picasso.load(new File(path))
            .noFade()
            .resize((int) maxSide, (int) maxSide)
            .centerInside()
            .into(mPhotoImage, new Callback() {
              @Override
              public void onSuccess() {
                if (hasExpireTime) {
                  startCountdown(secondsUntil);
                }
              }

              @Override
              public void onError() {
                // A photo that cannot be loaded finishes the fragment.
                timerHandler.sendEmptyMessage(TimerHandler.FINISH_MSG);
              }
            });
      }
    }
  }

  public static ChatPhotoFragment newInstance(String photoId) {
    ChatPhotoFragment fragment = new ChatPhotoFragment();
    Bundle bundle = new Bundle();
    bundle.putString("chat_photo_id", photoId);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void updateTimerText(long text) {
    mTimerText.setText(String.valueOf(text));
  }

  private void finishPhoto() {
    getFragmentManager().popBackStackImmediate();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);

    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_chat_photo, container, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MintApp.from(getActivity()).getAppComponent().inject(this);
    timerHandler = new TimerHandler(this);

    Bundle bundle = getArguments();
    if (bundle != null) {
      photoId = bundle.getString("chat_photo_id");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    // A tap anywhere on the root view closes the photo at once, without waiting for the timer.
    view.setOnClickListener(view2 -> getFragmentManager().popBackStackImmediate());
  }

  @Override
  public void onStart() {
    super.onStart();

    // restartLoader runs the query afresh on every start, so returning to the fragment recomputes
    // the remaining time.
    getLoaderManager().restartLoader(LOADER_PHOTO, null, loaderCallbacks);
  }

  /**
   * Runs on the looper of the thread that created it and finishes the fragment on FINISH_MSG only
   * while the weakly held fragment still exists; other messages get default handling.
   */
  private static class TimerHandler extends Handler {

    public static final int FINISH_MSG = 1;

    private final WeakReference<ChatPhotoFragment> fragmentRef;

    public TimerHandler(ChatPhotoFragment fragment) {
      super();
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == FINISH_MSG) {
        ChatPhotoFragment fragment = fragmentRef.get();
        if (fragment != null) {
          fragment.finishPhoto();
        }
      } else {
        super.handleMessage(msg);
      }
    }
  }

  private class PhotoLoaderCallbacks extends CursorLoaderCallbacks {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      switch (id) {
        case LOADER_PHOTO:
          CursorLoader cursorLoader = new CursorLoader(getContext());
          cursorLoader.setUri(MintDbContract.ChatPhotosTable.contentUri);
          cursorLoader.setProjection(new String[]{"local_uri", "ttl", "expire_time"});
          cursorLoader.setSelection("id = ?");
          cursorLoader.setSelectionArgs(new String[]{photoId});
          return cursorLoader;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + id);
      }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
      int id = loader.getId();
      switch (id) {
        case LOADER_PHOTO:
          // No cursor is kept outside the loader, so there is nothing to release.
          break;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + id);
      }
    }

    @Override
    protected void onSafeLoadFinished(Loader<Cursor> loader, Cursor data) {
      int id = loader.getId();
      switch (id) {
        case LOADER_PHOTO:
          // Only the first row is used; an empty result means the photo is gone, so the fragment
          // closes.
          if (data.moveToFirst()) {
            int localUriIndex = data.getColumnIndex("local_uri");
            int expireTimeIndex = data.getColumnIndex("expire_time");
            int ttlIndex = data.getColumnIndex("ttl");

            String localUri = data.getString(localUriIndex);
            long expireTime = data.getLong(expireTimeIndex);
            int ttl = data.getInt(ttlIndex);
            showPhoto(localUri, ttl, expireTime);
            // The notification URI makes the loader re-query when the photos table changes, which
            // delivers a fresh row here.
            data.setNotificationUri(contentResolver, MintDbContract.ChatPhotosTable.contentUri);
            break;
          } else {
            timerHandler.sendEmptyMessage(TimerHandler.FINISH_MSG);
          }
          break;
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + id);
      }
    }
  }
}

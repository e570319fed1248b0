/*
 * Shows a centered, full-width dialog whose header plays a GIF loaded from GifFileCache for the
 * key in queryRelay; OK dismisses it. onCreate injects the dependencies, onCreateView styles the
 * window and inflates the layout, onViewCreated binds the views and starts the GIF load, and
 * onDestroy unbinds and hands the fragment to the leak watcher. The load has to come after both
 * injection and binding, since it reads queryRelay, giphyRepository and mGifHeaderView.
 */
package me.mint.ui.chat.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import java.io.IOException;

import me.mint.MintApp;
import me.mint.R;
import me.mint.data.giphy.GifFileCache;
import me.mint.data.giphy.GiphyRepository;
import me.mint.rx.ErrorAction;
import me.mint.ui.dialog.DismissableDialogFragment;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendChatPhotoDialogFragment extends DismissableDialogFragment {

  /**
   * Uses the class name as the fragment tag, so every dialog of this type is shown under the same
   * tag.
   */
  public static void show(FragmentManager fm) {
    SendChatPhotoDialogFragment dialog = new SendChatPhotoDialogFragment();
    dialog.show(fm, dialog.getClass().getName());
  }

  @Bind(R.id.header_image)
  GifImageView mGifHeaderView;
  Preference<String> queryRelay;
  GifFileCache giphyRepository;
  RefWatcher refWatcher;

  /**
   * Scales the GIF's intrinsic size to the given width through GiphyRepository.scaleToFit and
   * applies the result as the view's size in pixels, one pixel shorter than the scaled height.
   */
  private void resizeHeader(GifImageView view, GifDrawable gifDrawable, float viewWidth) {
    com.google.android.gms.common.images.Size gifSize = GiphyRepository.scaleToFit(viewWidth, gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());
    android.view.ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(gifSize.getWidth(), gifSize.getHeight()-1);
    view.setLayoutParams(params);
  }

  private void loadHeaderGif() {
    // Loading and decoding run on the io scheduler, and only the final view update moves to the
    // main thread. A decode IOException becomes an error delivered to ErrorAction instead of being
    // thrown inside flatMap.
    giphyRepository.load(queryRelay.get())
        .compose(bindToLifecycle())
        .filter(data -> data != null)
        .flatMap(bytes -> {
          try {
            return Observable.just(new GifDrawableBuilder()
                .from(bytes)
                .build());
          } catch (IOException e) {
            return Observable.error(e);
          }
        })
        .filter(drawable -> drawable != null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(drawable -> {
          // The width is read when the drawable arrives, so the header is sized to whatever width
          // the view has been measured at by then.
          resizeHeader(mGifHeaderView, drawable, mGifHeaderView.getMeasuredWidth());
          mGifHeaderView.setImageDrawable(drawable);
        }, new ErrorAction());
  }

  private void configureWindow() {
    Window window = getDialog().getWindow();

    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setDimAmount(0.75f);
      WindowManager.LayoutParams windowParams = window.getAttributes();
      // -1 is MATCH_PARENT, so the dialog spans the full screen width.
      windowParams.width = -1;
      windowParams.gravity = Gravity.CENTER;
      window.setAttributes(windowParams);
    }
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
    configureWindow();
    return inflater.inflate(R.layout.fragment_dialog_send_chat_photo, container, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MintApp.from(getActivity())
        .getAppComponent()
        .inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    loadHeaderGif();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Applies MATCH_PARENT width and WRAP_CONTENT height to the window again once the dialog has
    // started.
    getDialog().getWindow().setLayout(-1, -2);
  }

  @OnClick(R.id.ok_button)
  void onOkClicked() {
    dismiss();
  }
}

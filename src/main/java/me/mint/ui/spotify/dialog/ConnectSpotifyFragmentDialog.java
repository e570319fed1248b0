/*
 * Shows a dialog with an animated GIF header and a connect button. onCreate injects the
 * dependencies before any view exists. onViewCreated binds the views and then starts loading the
 * header. The GIF bytes come from a file cache keyed by a URL read from a string preference, are
 * decoded off the main thread, and are applied to the header on the main thread. Tapping the
 * button dismisses the dialog and sends a local broadcast. Every dismissal sets a shared injected
 * AtomicBoolean back to false. onDestroy unbinds the views and passes the fragment to the leak
 * watcher when one is present.
 */
package me.mint.ui.spotify.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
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
import java.util.concurrent.atomic.AtomicBoolean;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.giphy.GifFileCache;
import me.mint.data.giphy.GiphyRepository;
import me.mint.rx.ErrorAction;
import me.mint.ui.MainFragment;
import me.mint.ui.dialog.DismissableDialogFragment;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifDrawableBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConnectSpotifyFragmentDialog extends DismissableDialogFragment {

  /**
   * The class name serves as the fragment tag.
   */
  public static void show(FragmentManager fragmentManager) {
    new ConnectSpotifyFragmentDialog().show(fragmentManager, ConnectSpotifyFragmentDialog.class.getName());
  }

  @Bind(R.id.header_image) GifImageView mGifHeaderView;

  /**
   * A shared flag supplied by injection; onDismiss sets it to false each time this dialog closes.
   */
  ObservableValue<AtomicBoolean> connectingFlag;
  Preference<String> imageUrlProvider;
  GifFileCache giphyApi;
  LocalBroadcastManager eventBus;
  RefWatcher refWatcher;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The window is styled before the content is inflated; getDialog() must already be non-null
    // here, because configureWindow only guards against a null window.
    configureWindow();
    return inflater.inflate(R.layout.fragment_dialog_connect_spotify, container, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen here, because onViewCreated reads giphyApi and imageUrlProvider right
    // after.
    MintApp.from(getActivity()).getAppComponent().inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before loadHeaderImage, because its subscriber writes to mGifHeaderView.
    ButterKnife.bind(this, view);
    loadHeaderImage();
  }

  @Override
  public void onStart() {
    super.onStart();
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog fills the width and wraps its
    // content height once it is shown.
    getDialog().getWindow().setLayout(-1, -2);
  }

  @OnClick(R.id.connect_spotify)
  void onConnectSpotifyClicked() {
    // Dismissing sets connectingFlag to false through onDismiss; the broadcast then asks the
    // receiver in MainFragment to open the profile.
    dismiss();
    eventBus.sendBroadcast(MainFragment.OpenMeProfileBroadCastReceiver.createIntent());
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    connectingFlag.getValue().set(false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  private void loadHeaderImage() {
    // Null byte arrays and null drawables are filtered out and simply show nothing. A decode
    // IOException becomes an Rx error handled by ErrorAction instead of being thrown. Loading and
    // decoding run on the io scheduler and the view update runs on the main thread.
    giphyApi.load(imageUrlProvider.get())
      .compose(bindToLifecycle())
      .filter((bytes -> bytes != null))
      .flatMap((bytes -> {
        try {
          return Observable.just(new GifDrawableBuilder().from(bytes).build());
        } catch (IOException e) {
          return Observable.error(e);
        }
      }))
      .filter((gifDrawable -> gifDrawable != null))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(gifDrawable -> {
        // The header's measured width goes to scaleToFit as the target size, and the new layout is
        // applied before the drawable is set.
        resizeHeaderView(mGifHeaderView, gifDrawable, mGifHeaderView.getMeasuredWidth());
        mGifHeaderView.setImageDrawable(gifDrawable);
      }, new ErrorAction());
  }

  private void configureWindow() {
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // The transparent background lets the layout draw its own shape, and 0.75 dims most of the
      // screen behind the dialog.
      window.setDimAmount(0.75f);
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.gravity = Gravity.CENTER;
      window.setAttributes(params);
    }
  }

  /**
   * The size comes from GiphyRepository.scaleToFit. The new LinearLayout params replace the view's
   * existing ones, so any margins or weight set in XML are dropped and the height is one pixel
   * below the scaled value.
   */
  private void resizeHeaderView(GifImageView view, GifDrawable gifDrawable, float desiredHeight) {
    final com.google.android.gms.common.images.Size size = GiphyRepository.scaleToFit(desiredHeight,
      gifDrawable.getIntrinsicWidth(),
      gifDrawable.getIntrinsicHeight());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.getWidth(),
      size.getHeight() - 1);
    view.setLayoutParams(params);
  }
}

/*
 * Dialog that shows an animated GIF header above a button that dismisses it and broadcasts the
 * intent from MainFragment.OpenMeProfileBroadCastReceiver.createIntent(). onCreate injects
 * dependencies from the app component, and onCreateView styles the window and inflates the layout.
 * onViewCreated then binds views before loadGif starts, because the GIF callback writes into the
 * bound header view. The GIF is loaded by giphyClient for the URL in the gifUrl preference,
 * decoded off the main thread and scaled to the header's measured width. Every dismissal writes
 * false into the AtomicBoolean held by dismissedFlag.
 */
package me.mint.ui.instagram.dialog;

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
import me.mint.rx.ErrorAction;
import me.mint.data.giphy.GifFileCache;
import me.mint.data.giphy.GiphyRepository;
import me.mint.ui.MainFragment;
import me.mint.ui.dialog.DismissableDialogFragment;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConnectInstagramDialog extends DismissableDialogFragment {
  /**
   * The class name serves as the fragment tag.
   */
  public static void show(FragmentManager fragmentManager) {
    ConnectInstagramDialog dialog = new ConnectInstagramDialog();
    dialog.show(fragmentManager, dialog.getClass().getName());
  }

  @Bind(R.id.header_image) GifImageView mGifHeaderView;

  GifFileCache giphyClient;
  GiphyRepository giphyUtils;
  LocalBroadcastManager navigator;
  RefWatcher refWatcher;

  Preference<String> gifUrl;
  ObservableValue<AtomicBoolean> dismissedFlag;

  /**
   * GiphyRepository.scaleToFit computes a size for maxWidth from the drawable's intrinsic width
   * and height. That size is applied as new LinearLayout params, with the height reduced by one
   * pixel.
   */
  private void resizeGif(GifImageView view, GifDrawable drawable, float maxWidth) {
    com.google.android.gms.common.images.Size size =
        GiphyRepository.scaleToFit(maxWidth, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    view.setLayoutParams(new LinearLayout.LayoutParams(size.getWidth(), size.getHeight() - 1));
  }

  /**
   * A null result from giphyClient is filtered out. An IOException while decoding becomes onError
   * and goes to ErrorAction, so the header image is then not set. bindToLifecycle ties the
   * subscription to the fragment's lifecycle.
   */
  private void loadGif() {
    giphyClient.load(gifUrl.get())
        .compose(bindToLifecycle())
        .filter(gifBaos -> gifBaos != null)
        .flatMap(gifBaos -> {
          // Decoding sits inside flatMap so that the checked IOException can be turned into
          // Observable.error instead of escaping the lambda.
          try {
            return Observable.just(new GifDrawableBuilder().from(gifBaos).build());
          } catch (IOException err) {
            return Observable.error(err);
          }
        })
        .filter(gifDrawable -> gifDrawable != null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(gifDrawable -> {
              // The header's measured width is read when the drawable arrives on the main thread,
              // and resizing happens before the drawable is set.
              resizeGif(mGifHeaderView, gifDrawable, mGifHeaderView.getMeasuredWidth());
              mGifHeaderView.setImageDrawable(gifDrawable);
            },
            new ErrorAction());
  }

  private void configureWindow() {
    Window win = getDialog().getWindow();

    // With no window nothing is styled. Otherwise the background becomes transparent, content
    // behind is dimmed at 0.75 and the dialog is requested full width and centred.
    if (win != null) {
      win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      win.setDimAmount(0.75f);

      WindowManager.LayoutParams params = win.getAttributes();
      params.width = ViewGroup.LayoutParams.FILL_PARENT;
      params.gravity = Gravity.CENTER;

      win.setAttributes(params);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // unbind nulls mGifHeaderView through the view binder. RefWatcher, when present, then watches
    // this fragment.
    ButterKnife.unbind(this);

    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    configureWindow();
    return inflater.inflate(R.layout.fragment_dialog_connect_instagram, container, false);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection here precedes onCreateView and onViewCreated, so gifUrl and giphyClient are set
    // before loadGif runs.
    MintApp.from(getActivity()).getAppComponent().inject(this);
  }

  @Override public void onViewCreated(View root, Bundle savedInstanceState) {
    super.onViewCreated(root, savedInstanceState);

    // Binding must precede loadGif, since its subscriber reads mGifHeaderView.
    ButterKnife.bind(this, root);
    loadGif();
  }

  @Override public void onStart() {
    super.onStart();
    // setLayout replaces the window width and height chosen in configureWindow: full width, height
    // wrapping the content.
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @OnClick(R.id.connect_instagram) void onConnectInstagramClicked() {
    // The dialog is dismissed first, then the broadcast goes out through the LocalBroadcastManager
    // stored in navigator.
    dismiss();

    navigator.sendBroadcast(MainFragment.OpenMeProfileBroadCastReceiver.createIntent());
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // This runs on every dismissal, including the one triggered by the connect button.
    dismissedFlag.getValue().set(false);
  }
}

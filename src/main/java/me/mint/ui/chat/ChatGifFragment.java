/*
 * Shows a single chat GIF: the factory stores only the preview URL in the arguments, onCreateView
 * binds the views and injects dependencies, and onViewCreated then starts loading the drawable on
 * the io scheduler. The loaded GIF hides the progress bar, and tapping the layout acts like the
 * back button.
 */
package me.mint.ui.chat;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.leakcanary.RefWatcher;

import javax.inject.Inject;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.R;
import me.mint.data.giphy.GiphyRepository;
import me.mint.giphy.proto.GiphyProtos;

import pl.droidsonroids.gif.GifImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatGifFragment extends com.trello.rxlifecycle.components.support.RxFragment {

  private static final String ARGUMENT_URL = "ARGUMENT_URL";

  @Bind(R.id.gif_view) GifImageView mGifView;
  @Bind(R.id.progress_bar) ProgressBar mProgressBar;

  @Inject Resources resources;
  @Inject ErrorHandler errorHandler;
  @Inject GiphyRepository giphyService;
  @Inject RefWatcher refWatcher;

  public static ChatGifFragment newInstance(GiphyProtos.GifMessage gifMessage) {
    Bundle args = new Bundle();
    // Keeping only the derived preview URL lets the fragment be recreated from its arguments
    // alone.
    args.putString(ARGUMENT_URL, GiphyRepository.previewUrl(gifMessage));

    ChatGifFragment fragment = new ChatGifFragment();

    fragment.setArguments(args);

    return fragment;
  }

  private void loadGif() {
    String url = getArguments().getString(ARGUMENT_URL);
    // With no URL nothing is loaded and the progress bar is not touched.
    if (url != null) {
      mProgressBar.setVisibility(View.VISIBLE);
      giphyService.loadDrawable(url)
          .filter(drawable -> drawable != null)
          .compose(bindToLifecycle())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(drawable -> {
            // The views are null after unbind in onDestroy, so a late result is ignored.
            if (mProgressBar != null && mGifView != null) {
              mProgressBar.setVisibility(View.GONE);
              mGifView.setImageDrawable(drawable);
            }
          }, errorHandler::handleError);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Clearing the bound views before refWatcher.watch lets the leak check see only the fragment
    // itself.
    ButterKnife.unbind(this);

    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_chat_gif, container, false);

    ButterKnife.bind(this, view);
    // Injection must happen here, before onViewCreated calls loadGif, which uses giphyService and
    // errorHandler.
    MintApp.from(getActivity()).getAppComponent().inject(this);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setHasOptionsMenu(true);

    loadGif();
  }

  @OnClick(R.id.gif_layout)
  public void onGifLayoutClick() {
    getActivity().onBackPressed();
  }
}

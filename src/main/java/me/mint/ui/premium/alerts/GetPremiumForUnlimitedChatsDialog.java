/*
 * Shows a full-width dialog over a dimmed background, plays a gif in its header and sends the user
 * on to the premium purchase dialog. onCreate injects the dependencies. onCreateView styles the
 * window and inflates the layout, and onViewCreated binds the views and starts the gif load. The
 * load reads a key from an injected string preference, fetches bytes through the gif cache,
 * decodes them off the main thread and sizes the header view to fit before showing the gif. Every
 * dismissal sets the injected shared AtomicBoolean to false.
 */
package me.mint.ui.premium.alerts;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.google.android.gms.common.images.Size;
import com.squareup.leakcanary.RefWatcher;

import timber.log.Timber;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.giphy.GifFileCache;
import me.mint.data.giphy.GiphyRepository;
import me.mint.rx.ErrorAction;
import me.mint.ui.dialog.DismissableDialogFragment;
import me.mint.ui.premium.BuyPremiumDialogFragment;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetPremiumForUnlimitedChatsDialog extends DismissableDialogFragment {
    //region dagger
    RefWatcher refWatcher;
    /**
     * Shared holder; onDismiss sets its AtomicBoolean to false, so any code holding the same
     * injected instance reads false after each dismissal.
     */
    ObservableValue<AtomicBoolean> flagHolder;
    /**
     * Its current value is passed to giphyRepository.load as the key of the gif to display.
     */
    Preference<String> stringSource;
    GifFileCache giphyRepository;
    GiphyRepository giphyUtils;
    //endregion

    //region views
    @Bind(R.id.header_image) GifImageView mGifHeaderView;
    //endregion

    public GetPremiumForUnlimitedChatsDialog() { }

//region fragment lifecycle
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Styling runs before inflation and needs getDialog() to already return the dialog; if
        // that dialog has no window, the default look is kept.
        configureWindow();
        return inflater.inflate(R.layout.fragment_dialog_get_premium_unlimited_chats, container, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView and onViewCreated, which read stringSource
        // and giphyRepository through loadGiphyGif.
        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before loadGiphyGif because its subscriber writes to mGifHeaderView.
        ButterKnife.bind(this, view);

        loadGiphyGif();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls mGifHeaderView; the leak watcher, when one was injected, is then given
        // this fragment to track after destruction.
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window whose height
        // follows the content; this is reapplied on every start.
        getDialog().getWindow().setLayout(-1, -2);
    }

    /**
     * @param dialog The dialog that was dismissed will be passed into the method.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including the one made by onGetPremiumClicked.
        flagHolder.getValue().set(false);
    }
    //endregion

    //region giphy loading
    private void setupGiphyImageSize(final GifImageView gifImageView, final GifDrawable giphyImage, final float measuredWidth) {
        // scaleToFit receives the view's measured width and the gif's intrinsic size; if it
        // returns 720 by 405, the layout params below become 720 wide and 404 high, because one
        // pixel is taken off the height.
        final Size imageSize = GiphyRepository.scaleToFit(measuredWidth, giphyImage.getIntrinsicWidth(), giphyImage.getIntrinsicHeight());

        // size the view explicitly to the gif scaled to the measured width
        Timber.d("setupGiphyImageSize giphyImage.getIntrinsicWidth() %s, giphyImage.getIntrinsicHeight() %s, " +
                        "imageSize.getWidth() %s, imageSize.getHeight() %s, desiredWidth %s",
                imageSize.getWidth(), imageSize.getHeight(), giphyImage.getIntrinsicWidth(), giphyImage.getIntrinsicHeight(), measuredWidth);
        Timber.d("setupGiphyImageSize BEFORE update gifImageView.width() %s, gifImageView.height() %s, " +
                        "gifImageView.getMeasuredWidth() %s, gifImageView.getMeasuredHeight() %s,",
                gifImageView.getWidth(), gifImageView.getHeight(), gifImageView.getMeasuredWidth(), gifImageView.getMeasuredHeight());

        // A new LinearLayout.LayoutParams replaces the view's old params, so margins and weight
        // from the layout file are reset to zero.
        gifImageView.setLayoutParams(new LinearLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight() - 1));

        Timber.d("setupGiphyImageSize AFTER update gifImageView.width() %s, gifImageView.height() %s, " +
                        "gifImageView.getMeasuredWidth() %s, gifImageView.getMeasuredHeight() %s,",
                gifImageView.getWidth(), gifImageView.getHeight(), gifImageView.getMeasuredWidth(), gifImageView.getMeasuredHeight());
    }

    private void loadGiphyGif() {
        // Null byte arrays and null drawables are filtered out, so nothing is shown for them. A
        // decode IOException becomes an error handed to ErrorAction, and the success handler is
        // skipped.
        giphyRepository.load(stringSource.get())
            .compose(bindToLifecycle())
            .filter(bytes -> bytes != null)
            .flatMap(bytes -> {
                try {
                    final GifDrawable giphyImage = new GifDrawableBuilder().from(bytes).build();
                    return Observable.just(giphyImage);
                } catch (final IOException e) {
                    return Observable.error(e);
                }
            })
            .filter(gifDrawable -> gifDrawable != null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(drawable -> {
                // The width is read when the decoded gif arrives, not when the load starts.
                setupGiphyImageSize(mGifHeaderView, drawable, mGifHeaderView.getMeasuredWidth());
                mGifHeaderView.setImageDrawable(drawable);
            }, new ErrorAction());
    }
    //endregion

    @OnClick(R.id.get_premium_button)
    void onGetPremiumClicked() {
        // Dismissing first runs onDismiss, which clears the shared flag, before the purchase
        // dialog opens at page index 1 in the same fragment manager.
        dismiss();
        BuyPremiumDialogFragment.showDialogAtPage(getActivity(), getFragmentManager(), 1);
    }

    private void configureWindow() {
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //make dialog transparent
            // 0.75 darkens the content behind the window by three quarters, on a scale where 0 is
            // no dimming and 1 is full.
            window.setDimAmount(0.75f);

            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window spans the full width and is centred; setAttributes is what applies these
            // edited fields to the window.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }
}

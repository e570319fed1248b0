/*
 * Shows a full-width dialog over a dimmed background that plays a gif and offers premium. The
 * static show method creates and shows the dialog. onCreate injects the shared flag holder, the
 * string preference, the gif cache and the leak watcher, and onViewCreated binds the gif view.
 * onActivityCreated then loads the gif keyed by the preference value, decoding it on the io
 * scheduler and sizing the view on the main thread. Dismissal sets the shared flag to false, and
 * the button opens the purchase dialog at page index 0.
 */
package me.mint.ui.premium.alerts;

import android.content.DialogInterface;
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
import com.google.android.gms.common.images.Size;
import com.squareup.leakcanary.RefWatcher;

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

public class GetPremiumToUnlockAdmirersDialogFragment extends DismissableDialogFragment {
//region dagger
    ObservableValue<AtomicBoolean> flagHolder;
    Preference<String> stringSource;
    GifFileCache giphyRepository;
    RefWatcher refWatcher;
//endregion

    //region views
    @Bind(R.id.gif_view) GifImageView mGifImageView;
    //endregion

    public static void show(final FragmentManager fragmentManager) {
        // Each call creates and adds a fresh instance, tagged with the fully qualified class name.
        final GetPremiumToUnlockAdmirersDialogFragment fragment = new GetPremiumToUnlockAdmirersDialogFragment();
        fragment.show(fragmentManager, fragment.getClass().getName());
    }

//region fragment lifecycle
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Needs the dialog to exist before inflation; if it has no window, the styling is skipped.
        configureWindow();

        return inflater.inflate(R.layout.fragment_dialog_get_premium_unlock_admirers, container, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts after onViewCreated has bound mGifImageView. Null data is dropped silently, and a
        // decode IOException goes to ErrorAction instead of the display handler.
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
                // Uses the view's measured width at the moment the decoded gif reaches the main
                // thread.
                setGifViewSize(mGifImageView, drawable, mGifImageView.getMeasuredWidth());
                mGifImageView.setImageDrawable(drawable);
            }, new ErrorAction());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT), reapplied each time
        // the fragment starts.
        getDialog().getWindow().setLayout(-1, -2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // When a watcher was injected, the fragment is handed to it after unbinding so that it is
        // tracked once destroyed.
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }
    //endregion

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, including the one made by the premium button, resets the shared flag to
        // false.
        flagHolder.getValue().set(false);
    }

    //region view helpers
    private void setGifViewSize(final GifImageView gifImageView, final GifDrawable gifDrawable, final float measuredWidth) {
        // For example, if scaleToFit returns 720 by 405 for the measured width, the view gets new
        // LinearLayout params of 720 by 404, one pixel short of the scaled height, with margins
        // and weight reset.
        final Size imageSize = GiphyRepository.scaleToFit(measuredWidth, gifDrawable.getIntrinsicWidth(), gifDrawable.getIntrinsicHeight());

        // size the view explicitly to the gif scaled to the measured width
        gifImageView.setLayoutParams(new LinearLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight() - 1));
    }

    private void configureWindow() {
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //make dialog transparent
            // Darkens what is behind the transparent window by 0.75 on a 0-to-1 scale.
            window.setDimAmount(0.75f);

            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }
    //endregion

    @OnClick(R.id.get_premium_button)
    void onGetPremiumClick() {
        dismiss();
        // Dismissing first clears the shared flag; the purchase dialog then opens at page index 0
        // on the same fragment manager.
        BuyPremiumDialogFragment.showDialogAtPage(getActivity(), getFragmentManager(), 0);
    }
}

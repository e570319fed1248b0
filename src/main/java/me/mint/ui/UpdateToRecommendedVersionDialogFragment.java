/*
 * Non-cancelable dialog that suggests updating: Not now dismisses it, while Update opens the app's
 * store listing with an ACTION_VIEW intent and leaves it open. The RefWatcher is injected in
 * onCreate and, on view teardown, views are unbound and the fragment is watched for leaks.
 */
package me.mint.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.R;

public class UpdateToRecommendedVersionDialogFragment extends com.trello.rxlifecycle.components.support.RxDialogFragment {

    RefWatcher refWatcher;

    /**
     * Besides the transparent background and 0.75 dim, setCancelable(false) stops back presses and
     * outside touches from closing it, leaving the Not now button as the way this class dismisses
     * it.
     */
    private void setupDialogWindow() {
        Window dialogWindow = getDialog().getWindow();

        if (dialogWindow != null) {
            int transparent = 0x00000000;
            float dimAmount = 0.75f;

            dialogWindow.setBackgroundDrawable(new ColorDrawable(transparent));
            dialogWindow.setDimAmount(dimAmount);
        }

        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        timber.log.Timber.d("onDestroy");
        super.onDestroyView();
        ButterKnife.unbind(this);

        RefWatcher refWatcher = this.refWatcher;

        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

        setupDialogWindow();

        return inflater.inflate(R.layout.fragment_dialog_update_to_recommended_version,
            container, false);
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
    }

    @OnClick(R.id.not_now)
    void onNotNowClicked() {
        dismiss();
    }

    @OnClick(R.id.update_button)
    void onUpdateClicked() {
        // The dialog is not dismissed here, so it is still showing when the user comes back from
        // the store.
        startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=me.mint")));
    }
}

/*
 * Shows a prompt for a user without a photo; its upload button opens MeEditFragment over the main
 * container. Dependencies are injected in onViewCreated, after the click listener is bound.
 */
package me.mint.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.R;
import me.mint.data.gtm.Analytics;

public class HomeNoPhotoFragment extends com.trello.rxlifecycle.components.support.RxFragment {

    @Inject
    RefWatcher refWatcher;

    @Inject
    Resources resources;

    @Inject
    Analytics screenTracker;

    @Inject
    LocalBroadcastManager broadcastManager;

    @OnClick(R.id.upload_photo)
    public void onUploadPhotoClick() {
        // The activity's fragment manager is used, so the editor covers the R.id.main area of the
        // activity. It is added rather than replaced, so this screen stays underneath. The
        // back-stack entry lets back remove the editor again, and the four fades cover both
        // entering and popping.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
                R.anim.fade_in, R.anim.fade_out)
                .add(R.id.main, new MeEditFragment())
                .addToBackStack(MeEditFragment.TAG)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // refWatcher is null if the fragment is destroyed before onViewCreated injected it.
        if (refWatcher != null)
            refWatcher.watch(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_no_photo, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

}

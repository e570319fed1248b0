/*
 * Shows a prompt for when location is unavailable. Its one button sends the user to the step that
 * is still missing: the app's system settings page, the runtime permission dialog, or the device
 * location settings. The choice rests on two stored flags, permissionRequestedPreference and
 * locationGrantedPreference, which this class reads but never writes. Dependencies are injected in
 * onViewCreated after binding, and permission results are handed to LocationPermissionHelper.
 */
package me.mint.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.location.LocationPermissionHelper;

public class HomeNoLocationFragment extends com.trello.rxlifecycle.components.support.RxFragment {

    @Inject
    RefWatcher refWatcher;

    @Inject
    Resources resources;

    @Inject
    Analytics screenTracker;

    @Inject
    LocalBroadcastManager broadcastManager;

    @Inject
    Preference<Boolean> locationGrantedPreference;

    @Inject
    Preference<Boolean> permissionRequestedPreference;

    @Inject
    ObservableValue<Boolean> flagPreference;

    @Inject
    LocationPermissionHelper permissionHelper;

    @OnClick(R.id.turn_location_on_button)
    public void onTurnLocationOnButtonClick() {
        if (Boolean.TRUE.equals(permissionRequestedPreference.get()) &&
                Boolean.FALSE.equals(locationGrantedPreference.get())) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package" URI with this app's package name makes the details page open on this
            // app.
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            getActivity().startActivity(intent);
        } else if (Boolean.FALSE.equals(locationGrantedPreference.get())) {
            // Requests only fine location, through the activity, with request code 6.
            android.support.v4.app.ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    6);
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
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
        // refWatcher stays null if the fragment is destroyed before onViewCreated injected it.
        if (refWatcher != null)
            refWatcher.watch(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_no_location, container, false);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Results are passed on unchanged; LocationPermissionHelper decides what a grant or denial
        // leads to.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The click listener is installed by bind, and this injection follows it in the same call.
        // A tap therefore cannot reach onTurnLocationOnButtonClick before its preferences are set.
        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

}

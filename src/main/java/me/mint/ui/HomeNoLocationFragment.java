package me.mint.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.a.g_2;
import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.location.LocationPermissionHelper;

/**
 * One button whose action depends on the stored permission state: app settings, a permission
 * request, or location settings.
 */
public class HomeNoLocationFragment extends com.trello.rxlifecycle.components.support.b_2 {

    @Inject
    RefWatcher refWatcher;

    @Inject
    Resources resources;

    @Inject
    Analytics screenTracker;

    @Inject
    f_2 broadcastManager;

    @Inject
    g_2<Boolean> locationGrantedPreference;

    @Inject
    g_2<Boolean> permissionRequestedPreference;

    @Inject
    ObservableValue<Boolean> flagPreference;

    @Inject
    LocationPermissionHelper permissionHelper;

    @OnClick(R.id.turn_location_on_button)
    public void onTurnLocationOnButtonClick() {
        // If permission was asked for and is still not granted, the user goes to this app's
        // settings page, because Android may no longer show the request dialog after a denial.
        if (Boolean.TRUE.equals(permissionRequestedPreference.a()) &&
                Boolean.FALSE.equals(locationGrantedPreference.a())) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", o().getPackageName(), null);
            intent.setData(uri);
            o().startActivity(intent);
        } else if (Boolean.FALSE.equals(locationGrantedPreference.a())) {
            // Request code 6 is passed on unchanged to permissionHelper by
            // onRequestPermissionsResult.
            android.support.v4.app.a_2.a(o(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    6);
        } else {
            // Permission is granted here, so only the device location setting can be blocking.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            a(intent);
        }
    }

    @Override
    public void D() {
        super.D();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public void F() {
        super.F();
        ButterKnife.unbind(this);
        // Injection runs in onViewCreated; the null check skips watching if it never ran.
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
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Injection after binding: the injected fields are first used by the click handler and the
        // permission result callback, both later.
        MintApp.from(o()).getAppComponent().inject(this);
    }

}

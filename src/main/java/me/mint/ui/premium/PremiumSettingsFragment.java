/*
 * Hosts the premium settings screen. onCreateView inflates the layout, binds the toolbar, pulls
 * dependencies from the app component and adds a PremiumPrefsFragment as a child. onViewCreated
 * sets up the activity's action bar for back navigation and posts a delayed broadcast that closes
 * the drawer. onStart records a screen view, and onResume sends the stored toggle flags to the
 * server when a sync is pending. The casts expect the activity to be a MainActivity and, in
 * onResume, an RxAppCompatActivity; any other activity type throws.
 */
package me.mint.ui.premium;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.api.MintApiRepository;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.gtm.Analytics;
import me.mint.ui.MainActivity;
import me.mint.ui.RxAppCompatActivity;

import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class PremiumSettingsFragment extends Fragment {
    @Bind(R.id.settings_toolbar)
    Toolbar mSettingsActionBarToolbar;
    Analytics tracker;
    ErrorHandler errorHandler;
    DiscoveredProfileStore discoveryStore;
    NearbyDiscoveryManager discoveryResult;
    Preference<String> userIdProvider;
    Preference<Boolean> monthlyFlagProvider;
    Preference<Boolean> yearlyFlagProvider;
    Preference<Boolean> lifetimeFlagProvider;
    Preference<Boolean> syncPending;
    ObservableValue<String> stringHolder;
    ObservableValue<Long> valueHolderLong;
    ObservableValue<String> valueHolderString;
    LocalBroadcastManager localBroadcastManager;
    MintApiRepository apiClient;
    Subject<Boolean, Boolean> subscriptionSubject;
    Handler handler;
    Resources resources;
    RefWatcher refWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_settings, container, false);
        ButterKnife.bind(this, view);
        // The later callbacks read handler, resources, localBroadcastManager, the preferences and
        // apiClient, so this inject call has to run before them.
        MintApp.from(getActivity()).getAppComponent().inject(this);
        ((MainActivity) getActivity()).setSupportActionBar(mSettingsActionBarToolbar);
        // Adds a new PremiumPrefsFragment each time the view is created; commit schedules the
        // transaction rather than running it at once.
        getChildFragmentManager()
            .beginTransaction()
            .add(R.id.settings_layout, new PremiumPrefsFragment())
            .commit();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Needed so that onOptionsItemSelected receives the home button press.
        setHasOptionsMenu(true);

        // The delay comes from the drawer_close_delay integer resource, and the anonymous Runnable
        // holds a reference to the fragment until it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                localBroadcastManager.sendBroadcast(new Intent("broadcastCloseDrawer"));
            }
        }, resources.getInteger(R.integer.drawer_close_delay));
    }

    @Override
    public void onStart() {
        super.onStart();
        tracker.trackScreen("SettingsScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending toggle changes are sent to the server and the flag is cleared on success
        if (Boolean.TRUE.equals(syncPending.get())) {
            // The three flags are read when onResume runs, and the request and its result both run
            // on the io scheduler. If the call fails, syncPending stays true, so the next onResume
            // sends the flags again.
            apiClient.updateSettingsToggles(
                    monthlyFlagProvider.get(),
                    yearlyFlagProvider.get(),
                    lifetimeFlagProvider.get())
                    .compose(((RxAppCompatActivity) getActivity()).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            ignored -> syncPending.set(false),
                            throwable -> errorHandler.handleError(throwable));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because refWatcher is set only by the inject call in onCreateView.
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id is the up arrow enabled in onViewCreated, and it is handled as a back press.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

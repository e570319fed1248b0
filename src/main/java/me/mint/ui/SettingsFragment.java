/*
 * Settings screen that installs its toolbar as the action bar, hosts SettingsFragment2, and on
 * every onPause pushes each dirty group of settings to the server. The three groups are
 * independent: the anonymous toggle, the notification and unit settings, and the discovery filter.
 * Each dirty flag is cleared only when its request emits. A filter update also wipes stored
 * discovery results and restarts the search. Injection happens in onCreateView, and the host
 * activity must be both a MainActivity and an RxAppCompatActivity for the casts to succeed.
 */
package me.mint.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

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
import me.mint.rx.EmptySubscriber;
import me.mint.ui.view.AgeRangeSeekBarPreference;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class SettingsFragment extends Fragment {
    @Inject LocalBroadcastManager localBroadcastManager;
    @Inject Handler handler;
    @Inject Resources resources;
    @Inject ErrorHandler errorReporter;
    @Inject Preference<Boolean> anonymousModePreference;
    @Inject Preference<Boolean> premiumSettingsDirty;
    @Inject Preference<Boolean> filterDirty;
    @Inject Preference<Boolean> settingsDirty;
    @Inject RefWatcher refWatcher;
    @Inject Preference<Integer> ageRangePreference;
    @Inject Preference<Integer> distancePreference;
    @Inject Preference<String> lookingForPreference;
    @Inject ObservableValue<Long> lastDiscoveryTime;
    @Inject Preference<Boolean> notificationLikesPreference;
    @Inject Preference<Boolean> notificationInAppVibrationPreference;
    @Inject Preference<Boolean> notificationMessagesPreference;
    @Inject Preference<String> distanceUnitPreference;
    @Inject ObservableValue<Boolean> resetRequiredFlag;
    @Inject Subject<Void, Void> resetSubject;
    @Inject ObservableValue<String> userIdState;
    @Inject ObservableValue<String> firstSearchKey;
    @Inject Subject<Void, Void> pendingSaveSubject;
    @Inject DiscoveredProfileStore discoveryRepository;
    @Inject NearbyDiscoveryManager discoverySettings;
    @Inject Analytics analyticsTracker;
    @Inject MintApiRepository apiService;

    @Bind(R.id.settings_toolbar) Toolbar mSettingsActionBarToolbar;

    @Override
    public void onResume() {
        super.onResume();
        // The screen is tracked each time it becomes visible.
        analyticsTracker.trackScreen("SettingsScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Boolean.TRUE.equals treats an unset (null) flag as not dirty.
        if (Boolean.TRUE.equals(premiumSettingsDirty.get())) {
            // The anonymous-mode value is sent. The chain is tied to the host activity's
            // lifecycle, so if it ends before emitting, the flag stays set.
            apiService.updateSettingsToggles(
                    anonymousModePreference.get(),
                    null,
                    null)
                    .compose(((RxAppCompatActivity)getActivity()).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(success -> {
                        // The flag is cleared only on success, so a failed push is retried on the
                        // next onPause().
                        premiumSettingsDirty.set(false);
                    }, e -> errorReporter.handleError(e));
        }

        if (Boolean.TRUE.equals(settingsDirty.get())) {
            // Null notification preferences are sent as false. The distance unit is sent exactly
            // as stored.
            boolean notificationMessages = Boolean.TRUE.equals(notificationMessagesPreference.get());
            boolean notificationLikes = Boolean.TRUE.equals(notificationLikesPreference.get());
            boolean notificationInAppVibration = Boolean.TRUE.equals(notificationInAppVibrationPreference.get());
            String distanceUnit = distanceUnitPreference.get();

            apiService.updateSettings(notificationMessages, notificationLikes, notificationInAppVibration, distanceUnit)
                .compose(((RxAppCompatActivity)getActivity()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(success -> {
                    // Cleared only on success, so a failed push is retried on the next onPause.
                    settingsDirty.set(false);
                }, e -> {
                    errorReporter.handleError(e);
                });
        }

        if (Boolean.TRUE.equals(filterDirty.get())) {
            // Discovery is cleared only after the filter update emits. A failed update leaves
            // filterDirty set for the next attempt.
            updateFilterRequest()
                .flatMap(empty -> clearDiscoveryAndRestart())
                .subscribe(empty -> {}, e -> errorReporter.handleError(e));
        }
    }

    private Observable<Void> updateFilterRequest() {
        // The three int values are unboxed, so an unset preference throws NullPointerException
        // here. The age range is one packed int that the AgeRangeSeekBarPreference helpers split
        // into min and max. Distance is sent as its decimal string, for example 25 becomes "25".
        int range = ageRangePreference.get();
        int newMinAge = AgeRangeSeekBarPreference.unpackMin(range);
        int newMaxAge = AgeRangeSeekBarPreference.unpackMax(range);
        int newDistance = distancePreference.get();
        String newLookingFor = lookingForPreference.get();
        return apiService.updateFilter(newMinAge, newMaxAge, newLookingFor, String.valueOf(newDistance))
                .compose(((RxAppCompatActivity)getActivity()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(empty -> {
                    filterDirty.set(false);
                    lastDiscoveryTime.setValue(0L);
                    resetRequiredFlag.setValue(true);
                    firstSearchKey.setValue("can_restart");
                });
    }

    private Observable<Void> clearDiscoveryAndRestart() {
        // fromCallable defers all of this until flatMap subscribes, which happens only after the
        // filter update emits, on the io thread where that emission arrives. The null return
        // becomes the single Void item.
        return Observable.fromCallable(() -> {
            discoveryRepository.pruneDiscoverable();
            discoveryRepository.pruneDiscovered();
            discoverySettings.markFirstSearch();
            resetRequiredFlag.setValue(true);
            // This notification runs on its own io subscription and is not awaited, so
            // requestSearch below can run before it finishes.
            discoverySettings.notifyActiveProfilesChanged()
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptySubscriber());
            discoverySettings.requestSearch();
            // resetSubject receives a null item as a signal that carries no data.
            resetSubject.onNext(null);
            return null;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Views are bound before the toolbar is used just below. Injection here comes before
        // onViewCreated uses handler, resources and localBroadcastManager.
        ButterKnife.bind(this, rootView);
        MintApp.from(getActivity()).getAppComponent().inject(this);
        // use the settings toolbar as the activity's action bar
        ((MainActivity) getActivity()).setSupportActionBar(mSettingsActionBarToolbar);
        // add the nested settings fragment
        if (savedInstanceState == null) {
            // On restore, the fragment manager re-adds the saved nested fragment itself, so adding
            // it again would create a duplicate.
            getFragmentManager().beginTransaction()
                .add(R.id.settings_layout, new SettingsFragment2())
                .commit();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        android.support.v7.app.ActionBar supportActionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Without this, onOptionsItemSelected would not receive the up-arrow press.
        setHasOptionsMenu(true);

        // After drawer_close_delay milliseconds, a local "broadcastCloseDrawer" broadcast goes to
        // whichever receiver is registered for that action.
        handler.postDelayed(() -> localBroadcastManager.sendBroadcast(
                        new Intent("broadcastCloseDrawer")),
                resources.getInteger(R.integer.drawer_close_delay));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

package me.mint.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.f_2;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.a.a.a.g_2;
import com.squareup.leakcanary.RefWatcher;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.api.MintApiRepository;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.gtm.Analytics;
import me.mint.rxutils.EmptySubscriber;
import me.mint.ui.view.AgeRangeSeekBarPreference;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

/**
 * The host activity must be a MainActivity that is also an RxAppCompatActivity, because several
 * methods cast to both.
 */
public class SettingsFragment extends Fragment {
    @Inject f_2 localBroadcastManager;
    @Inject Handler handler;
    @Inject Resources resources;
    @Inject ErrorHandler errorReporter;
    @Inject g_2<Boolean> pendingLocationFlag;
    @Inject g_2<Boolean> pendingNotificationFlag;
    @Inject g_2<Boolean> showAgeRangeFlag;
    @Inject g_2<Boolean> hasPendingProfileUpdate;
    @Inject RefWatcher refWatcher;
    @Inject g_2<Integer> maxAgeState;
    @Inject g_2<Integer> minAgeState;
    @Inject g_2<String> genderState;
    @Inject ObservableValue<Long> distanceState;
    @Inject g_2<Boolean> showDistanceFlag;
    @Inject g_2<Boolean> showLocationFlag;
    @Inject g_2<Boolean> showGenderFlag;
    @Inject g_2<String> locationLabelState;
    @Inject ObservableValue<Boolean> resetRequiredFlag;
    @Inject Subject<Void, Void> resetSubject;
    @Inject ObservableValue<String> userIdState;
    @Inject ObservableValue<String> accountIdState;
    @Inject Subject<Void, Void> pendingSaveSubject;
    @Inject DiscoveredProfileStore discoveryRepository;
    @Inject NearbyDiscoveryManager discoverySettings;
    @Inject Analytics analyticsTracker;
    @Inject MintApiRepository apiService;

    @Bind(R.id.settings_toolbar) Toolbar mSettingsActionBarToolbar;

    @Override
    public void D() {
        super.D();
        analyticsTracker.trackScreen("SettingsScreen");
    }

    @Override
    public void E() {
        super.E();
        // Boolean.TRUE.equals treats a null stored flag as false.
        if (Boolean.TRUE.equals(pendingNotificationFlag.a())) {
            apiService.updateSettingsToggles(
                    pendingLocationFlag.a(),
                    null,
                    null)
                    .compose(((RxAppCompatActivity)o()).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(success -> {
                        // The flag is cleared only on success, so a failed push is retried on the
                        // next E().
                        pendingNotificationFlag.a(false);
                    }, e -> errorReporter.handleError(e));
        }

        // All four values are read now and sent together in one request.
        if (Boolean.TRUE.equals(hasPendingProfileUpdate.a())) {
            boolean showGender = Boolean.TRUE.equals(showGenderFlag.a());
            boolean showDistance = Boolean.TRUE.equals(showDistanceFlag.a());
            boolean showLocation = Boolean.TRUE.equals(showLocationFlag.a());
            String locationLabel = locationLabelState.a();

            apiService.updateSettings(showGender, showDistance, showLocation, locationLabel)
                .compose(((RxAppCompatActivity)o()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(success -> {
                    hasPendingProfileUpdate.a(false);
                }, e -> {
                    errorReporter.handleError(e);
                });
        }

        if (Boolean.TRUE.equals(showAgeRangeFlag.a())) {
            // Discovery is cleared only after the filter update emits. A failed update leaves
            // showAgeRangeFlag set for the next attempt.
            updateAgeRangeRequest()
                .flatMap(empty -> clearDiscoveryAndRestart())
                .subscribe(empty -> {}, e -> errorReporter.handleError(e));
        }
    }

    private Observable<Void> updateAgeRangeRequest() {
        // The stored value must be non-null because it is unboxed to int. It holds both age bounds
        // packed into one int.
        int range = maxAgeState.a();
        int newMinAge = AgeRangeSeekBarPreference.unpackMin(range);
        int newMaxAge = AgeRangeSeekBarPreference.unpackMax(range);
        int newDistance = minAgeState.a();
        String newGender = genderState.a();
        // The distance goes to updateFilter as a decimal string.
        return apiService.updateFilter(newMinAge, newMaxAge, newGender, String.valueOf(newDistance))
                .compose(((RxAppCompatActivity)o()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(empty -> {
                    showAgeRangeFlag.a(false);
                    distanceState.setValue(0L);
                    resetRequiredFlag.setValue(true);
                    accountIdState.setValue("can_restart");
                });
    }

    private Observable<Void> clearDiscoveryAndRestart() {
        // Nothing runs until subscription, and the callable returns null because the stream type
        // is Void.
        return Observable.fromCallable(() -> {
            discoveryRepository.clear();
            discoveryRepository.reset();
            // Discovery is stopped before the reset and started again after it. The start does not
            // wait for the reset, which runs separately on io.
            discoverySettings.stop();
            resetRequiredFlag.setValue(true);
            discoverySettings.reset()
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptySubscriber());
            discoverySettings.start();
            // The reset is signalled only after discovery has been restarted.
            resetSubject.onNext(null);
            return null;
        });
    }

    @Override
    public void F() {
        super.F();
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, rootView);
        // Injection happens here, so the injected fields are set before any later callback uses
        // them.
        MintApp.from(o()).getAppComponent().inject(this);
        // use the settings toolbar as the activity's action bar
        ((MainActivity) o()).setSupportActionBar(mSettingsActionBarToolbar);
        // add the nested settings fragment
        q().a()
            .a(R.id.settings_layout, new SettingsFragment2())
            .c();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        android.support.v7.app.a_2 supportActionBar = ((MainActivity) o()).g();
        if (supportActionBar != null) {
            supportActionBar.b(false);
            supportActionBar.c(true);
            supportActionBar.a(true);
            supportActionBar.a(R.drawable.ic_back);
        }

        f(true);

        // The drawer-close broadcast is delayed by drawer_close_delay from resources.
        handler.postDelayed(() -> localBroadcastManager.a(
                        new Intent("broadcastCloseDrawer")),
                resources.getInteger(R.integer.drawer_close_delay));
    }

    @Override
    public boolean a(MenuItem item) {
        // The toolbar's home arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            o().onBackPressed();
            return true;
        }

        return super.a(item);
    }
}

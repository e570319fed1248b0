/*
 * Shows the filter screen. It inflates a layout, installs its toolbar as the host activity's
 * action bar and nests FilterPreferenceFragment, where the filter values are edited. Dependencies
 * are injected in onCreateView, so they are ready from onViewCreated on. On pause, if
 * filterChangedPreference is TRUE, the stored age range, distance and looking-for values go to
 * filterApi.updateFilter. On success it clears the flag and resets lastDiscoveryTime and
 * firstSearchKey. After the view is created, a delayed local broadcast asks for the drawer to
 * close.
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
import me.mint.data.gtm.Analytics;
import me.mint.ui.view.AgeRangeSeekBarPreference;

import rx.schedulers.Schedulers;

public class FilterFragment extends Fragment {

    @Inject
    RefWatcher refWatcher;

    @Inject
    Analytics screenTracker;

    @Inject
    LocalBroadcastManager broadcastManager;

    @Inject
    Handler handler;

    @Inject
    ErrorHandler errorReporter;

    @Inject
    Resources resources;

    @Inject
    MintApiRepository filterApi;

    @Inject
    Preference<Integer> ageRangePreference;

    @Inject
    Preference<Integer> distancePreference;

    @Inject
    Preference<String> lookingForPreference;

    @Inject
    Preference<Boolean> filterChangedPreference;

    @Inject
    ObservableValue<String> firstSearchKey;

    @Inject
    ObservableValue<Long> lastDiscoveryTime;

    @Inject
    ObservableValue<Boolean> booleanPreference;

    /**
     * ButterKnife.bind sets this in onCreateView, and ButterKnife.unbind sets it back to null in
     * onDestroy.
     */
    @Bind(R.id.filter_toolbar)
    Toolbar mFilterActionBarToolbar;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen is tracked again.
        screenTracker.trackScreen("FilterScreen");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Boolean.TRUE.equals treats an unset (null) flag as false, so nothing is sent until
        // something has marked the filter as changed.
        if (Boolean.TRUE.equals(filterChangedPreference.get())) {
            // The age range is stored packed into a single int.
            final int packedAgeRange = ageRangePreference.get();
            // Both age bounds come from the single int read from ageRangePreference; the value from
            // distancePreference is sent separately, as a string.
            final int minAge = AgeRangeSeekBarPreference.unpackMin(packedAgeRange);
            final int maxAge = AgeRangeSeekBarPreference.unpackMax(packedAgeRange);
            final int distance = distancePreference.get();
            final String lookingFor = lookingForPreference.get();

            // The request is bound to the hosting activity's lifecycle, so it is unsubscribed when
            // that lifecycle ends. Subscription and both callbacks run on the io scheduler, so
            // they touch only preferences and observable values, not views.
            filterApi.updateFilter(minAge, maxAge, lookingFor, String.valueOf(distance))
                    .compose(((RxAppCompatActivity) getActivity()).bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(
                            (result) -> {
                                // The flag is cleared only on success, so a failed request leaves
                                // it TRUE and onPause sends the update again next time.
                                filterChangedPreference.set(false);
                                // Setting lastDiscoveryTime to 0 and firstSearchKey to
                                // "can_restart" publishes the filter change to anything observing
                                // these two values.
                                lastDiscoveryTime.setValue(0L);
                                firstSearchKey.setValue("can_restart");
                            }
                            , error -> errorReporter.handleError(error)
                    );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the binder's unbind, which sets mFilterActionBarToolbar back to null.
        ButterKnife.unbind(this);
        // refWatcher is still null if the fragment is destroyed before onCreateView has injected
        // it.
        if (refWatcher != null)
            refWatcher.watch(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        // Binding comes first because setSupportActionBar below needs mFilterActionBarToolbar to
        // be set.
        ButterKnife.bind(this, view);

        // Injection happens here, before onViewCreated uses handler, resources and
        // broadcastManager, and before onResume uses screenTracker.
        MintApp.from(getActivity()).getAppComponent().inject(this);

        ((MainActivity) getActivity()).setSupportActionBar(mFilterActionBarToolbar);
        // The filter values are edited in FilterPreferenceFragment. It is placed in this layout's
        // filter_layout container through the child fragment manager, so its lifetime follows this
        // fragment.
        getChildFragmentManager().beginTransaction().add(R.id.filter_layout, new FilterPreferenceFragment()).commit();

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is the toolbar installed in onCreateView. Its title is hidden and the up arrow is
        // shown with the ic_back drawable.
        android.support.v7.app.ActionBar actionBar = ((MainActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Without this call, onOptionsItemSelected would not receive the home (up arrow) item.
        setHasOptionsMenu(true);

        // postDelayed takes milliseconds, so the close-drawer broadcast goes out after the number
        // of milliseconds in the drawer_close_delay integer resource.
        handler.postDelayed(() -> broadcastManager.sendBroadcast(new Intent("broadcastCloseDrawer")), resources.getInteger(R.integer.drawer_close_delay));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // android.R.id.home is the up arrow set up in onViewCreated; tapping it behaves like
            // the device back button.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

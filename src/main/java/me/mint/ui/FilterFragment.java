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
import me.mint.data.gtm.Analytics;
import me.mint.ui.view.AgeRangeSeekBarPreference;

import rx.schedulers.Schedulers;

/**
 * Hosts FilterPreferenceFragment and, when filterChangedPreference is TRUE, sends the stored
 * filter through filterApi.
 */
public class FilterFragment extends Fragment {

    @Inject
    RefWatcher refWatcher;

    @Inject
    Analytics screenTracker;

    @Inject
    f_2 broadcastManager;

    @Inject
    Handler handler;

    @Inject
    ErrorHandler errorReporter;

    @Inject
    Resources resources;

    @Inject
    MintApiRepository filterApi;

    @Inject
    g_2<Integer> minAgePreference;

    @Inject
    g_2<Integer> maxAgePreference;

    @Inject
    g_2<String> genderPreference;

    @Inject
    g_2<Boolean> filterChangedPreference;

    @Inject
    ObservableValue<String> restartPreference;

    @Inject
    ObservableValue<Long> cooldownPreference;

    @Inject
    ObservableValue<Boolean> booleanPreference;

    @Bind(R.id.filter_toolbar)
    Toolbar mFilterActionBarToolbar;

    @Override
    public void D() {
        super.D();
        screenTracker.trackScreen("FilterScreen");
    }

    @Override
    public void E() {
        super.E();

        // Boolean.TRUE.equals treats a null stored value as unchanged, so nothing is sent and no
        // unboxing error is thrown.
        if (Boolean.TRUE.equals(filterChangedPreference.a())) {
            // The age range is stored packed into a single int.
            final int alpha = minAgePreference.a();
            // Both age bounds come from the single int read from minAgePreference; the value from
            // maxAgePreference is sent separately, as a string.
            final int minAge = AgeRangeSeekBarPreference.unpackMin(alpha);
            final int maxAge = AgeRangeSeekBarPreference.unpackMax(alpha);
            final int max = maxAgePreference.a();
            final String gender = genderPreference.a();

            // Subscribing and observing on Schedulers.io means the success handler runs off the
            // main thread, so it only writes preferences.
            filterApi.updateFilter(minAge, maxAge, gender, String.valueOf(max))
                    .compose(((RxAppCompatActivity) o()).s())
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(
                            (result) -> {
                                // The flag is cleared only on success, so a failed request leaves
                                // it TRUE and E sends the update again next time.
                                filterChangedPreference.a(false);
                                cooldownPreference.setValue(0L);
                                restartPreference.setValue("can_restart");
                            }
                            , error -> errorReporter.handleError(error)
                    );
        }
    }

    @Override
    public void F() {
        super.F();
        ButterKnife.unbind(this);
        // refWatcher is set only by the inject call in onCreateView, so the null check skips
        // watching if that never ran.
        if (refWatcher != null)
            refWatcher.watch(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        ButterKnife.bind(this, view);

        // Injection must come before onViewCreated, which uses handler, resources and
        // broadcastManager.
        MintApp.from(o()).getAppComponent().inject(this);

        ((MainActivity) o()).a(mFilterActionBarToolbar);
        r().a().a(R.id.filter_layout, new FilterPreferenceFragment()).c();

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        android.support.v7.app.a_2 actionBar = ((MainActivity)o()).g();
        if (actionBar != null) {
            actionBar.b(false);
            actionBar.c(true);
            actionBar.a(true);
            actionBar.a(R.drawable.ic_back);
        }

        f(true);

        // The delay comes from R.integer.drawer_close_delay; receivers must listen for the exact
        // action string "broadcastCloseDrawer".
        handler.postDelayed(() -> broadcastManager.a(new Intent("broadcastCloseDrawer")), resources.getInteger(R.integer.drawer_close_delay));

    }

    @Override
    public boolean a(MenuItem item) {
        switch(item.getItemId()) {
            // The home button shows ic_back, so pressing it does the same as the back key.
            case android.R.id.home:
                o().onBackPressed();
                return true;
            default:
                return super.a(item);
        }
    }

}

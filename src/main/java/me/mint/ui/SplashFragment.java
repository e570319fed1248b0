/*
 * Shows the splash layout and, each time it resumes, waits for gtmLoadedFlag to emit true or for
 * five seconds to pass, then replaces itself with the login fragment. Dependencies are injected in
 * onViewCreated, each resume also prunes discovered profiles, and view teardown unbinds views and
 * passes the fragment to LeakCanary's RefWatcher.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.tagmanager.TagManager;
import com.squareup.leakcanary.RefWatcher;

import java.util.concurrent.TimeUnit;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.core.ElapsedClock;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.ui.login.LoginFragment;
import me.mint.utils.ActivityUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SplashFragment extends com.trello.rxlifecycle.components.support.RxFragment {

    @Bind(R.id.logo_image) ImageView mLogoImage;

    RefWatcher refWatcher;
    ContentResolver contentResolver;
    TagManager tagManager;
    DiscoveredProfileStore discoveryManager;
    ObservableValue<Boolean> gtmLoadedFlag;
    ElapsedClock timeProvider;

    private void scheduleLoginNavigation() {
        // Whichever source yields TRUE first wins: if the flag emits false at 1 s and true at 3 s,
        // the false is filtered, the true navigates at 3 s and take(1) ends the stream so the 5 s
        // tick is ignored; if the flag never emits true, the timer's TRUE navigates at 5 s. Bound
        // in onResume, the chain ends at the matching onPause, so a pause before either event
        // cancels it and the next resume starts a fresh five-second wait. Results are moved to the
        // main thread before the fragment transaction.
        Observable
            .merge(
                Observable.timer(5/*seconds*/, TimeUnit.SECONDS).map(tick -> Boolean.TRUE),
                gtmLoadedFlag.getObservable())
            .compose(bindToLifecycle())
            .filter(Boolean.TRUE::equals)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                (v) -> showLoginFragment(),
                (oops) -> timber.log.Timber.e(oops, "Unable to open Login fragment")
            );
    }

    private void showLoginFragment() {
        FragmentActivity activity = getActivity();

        // The wait can finish while the activity is going away; when ActivityUtils reports it not
        // alive, no transaction is committed.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        LoginFragment frag = new LoginFragment();

        // Replaces the content of R.id.main with the login fragment, tagged with LoginFragment's
        // class name.
        activity.getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out, R.anim.fade_in_slow, R.anim.fade_out)
            .replace(R.id.main, frag, LoginFragment.class.getName())
            .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleLoginNavigation();
        discoveryManager.pruneDiscovered();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        // Read into a local once; the null check skips watching when the field was never injected.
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

        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Injection happens only after the view is bound. onResume reads gtmLoadedFlag and
        // discoveryManager, so it relies on onViewCreated running first, as the fragment lifecycle
        // orders it.
        MintApp.from(getActivity())
            .getAppComponent()
            .inject(this);
    }
}

/*
 * Dialog that shows a live HH:MM:SS countdown to the expiry held in the expiryTimestamp preference
 * and offers a button that closes it and opens the premium purchase dialog. Dependencies are
 * injected in onCreate, before the view and resume hooks read them. While resumed it listens for a
 * local "broadcastClosePopup" broadcast that pops the activity's fragment back stack, and it
 * reports a screen view on each resume.
 */
package me.mint.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import java.util.concurrent.TimeUnit;

import me.mint.MintApp;
import me.mint.R;
import me.mint.data.core.ElapsedClock;
import me.mint.data.gtm.Analytics;
import me.mint.rx.ErrorAction;
import me.mint.ui.premium.BuyPremiumDialogFragment;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UnlimitedLikesDialogFragment extends SlideDownDialogFragment {

    /**
     * Registered only between onResume and onPause, so getActivity() returns the attached activity
     * whenever this runs.
     */
    final private BroadcastReceiver closePopupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    };

    @Bind(R.id.unlimited_likes_timer_text) TextView mUnlimitedLikesTimerText;

    RefWatcher refWatcher;
    LocalBroadcastManager localBroadcastManager;
    Analytics analytics;
    ElapsedClock timeProvider;
    Preference<Long> expiryTimestamp;

    private void setupWindowAppearance() {
        // Guarded because getWindow can return null; when present, the default window background
        // is replaced with a transparent one, the area behind is dimmed by 0.75, and the window
        // spans the full width, centred.
        Window dialogWindow = getDialog().getWindow();

        if (dialogWindow != null) {
            int transparent = 0x00000000;
            float dimAmount = 0.75f;

            dialogWindow.setBackgroundDrawable(new ColorDrawable(transparent));
            dialogWindow.setDimAmount(dimAmount);

            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        localBroadcastManager.registerReceiver(closePopupReceiver, new IntentFilter("broadcastClosePopup"));
        analytics.trackScreen("UnlimitedChatsScreen");
    }

    @Override
    public void onPause() {
        super.onPause();

        localBroadcastManager.unregisterReceiver(closePopupReceiver);
    }

    @Override
    public void onDestroyView() {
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

        setupWindowAppearance();

        return inflater.inflate(R.layout.fragment_dialog_unlimited_likes,
            container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection here runs before onCreateView, onViewCreated and onResume, which all use the
        // injected fields.
        MintApp.from(getActivity())
            .getAppComponent()
            .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        final Long likePassExpiryMillis = expiryTimestamp.get();

        // With no stored expiry, or one not after timeProvider.elapsedMillis(), the text shows
        // zeros and no timer is started.
        if (likePassExpiryMillis == null
            || likePassExpiryMillis <= timeProvider.elapsedMillis()) {

            mUnlimitedLikesTimerText.setText("00:00:00");
            return;
        }

        final ZoneId defaultZone = ZoneId.systemDefault();

        // The expiry is treated as epoch milliseconds and turned into a local date-time in the
        // system zone, to compare with timeProvider.currentDateTime() on each tick.
        final LocalDateTime endDateTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(likePassExpiryMillis), defaultZone);

        // startWith(0) gives an immediate first update instead of waiting one second; the chain,
        // bound in onViewCreated, stops at onDestroyView, and text updates run on the main thread.
        Observable.interval(1, TimeUnit.SECONDS)
            .startWith(0L)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Long>() {
                @Override
                public void call(Long timerTick) {
                    final LocalDateTime nowDateTime = timeProvider.currentDateTime();

                    // Each unit is the whole amount left after removing the larger one: now
                    // 10:00:00, end 12:34:56 gives hours 2, then from 12:00:00 minutes 34, then
                    // from 12:34:00 seconds 56, shown as "02:34:56". Hours above 99 print with
                    // more than two digits.
                    long hours = nowDateTime.until(endDateTime, ChronoUnit.HOURS);
                    LocalDateTime hoursAgoDateTime = nowDateTime.plusHours(hours);
                    long minutes = hoursAgoDateTime.until(endDateTime, ChronoUnit.MINUTES);
                    LocalDateTime minutesAgoDateTime = hoursAgoDateTime.plusMinutes(minutes);
                    long seconds = minutesAgoDateTime.until(endDateTime, ChronoUnit.SECONDS);

                    // onDestroyView's unbind sets this field to null, and a tick already queued
                    // for the main thread can still arrive afterwards.
                    if (mUnlimitedLikesTimerText != null) {
                        // until truncates toward zero, so just past the end, at 12:35:00 against
                        // 12:34:56, hours and minutes are 0 and seconds is -4, which dismisses. At
                        // the exact end all three are 0, so "00:00:00" is shown and the next tick
                        // dismisses.
                        if (hours < 0 || minutes < 0 || seconds < 0) {
                            mUnlimitedLikesTimerText.setText("00:00:00");
                            dismiss();
                        } else {
                            mUnlimitedLikesTimerText.setText(
                                String.format("%02d:%02d:%02d", hours, minutes, seconds));
                        }
                    }
                }
            }, new ErrorAction());
    }

    @Override
    public void onStart() {
        super.onStart();

        final int width = RelativeLayout.LayoutParams.MATCH_PARENT;
        final int height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        // Runs on every start, after the attributes set in onCreateView, and sizes the window to
        // full width and content height.
        getDialog().getWindow().setLayout(width, height);
    }

    @OnClick(R.id.unlimited_likes_button)
    void onGetPremiumClick() {
        // Closes this dialog first, then opens the premium dialog at page index 4 through the
        // activity's fragment manager.
        dismiss();
        BuyPremiumDialogFragment.showDialogAtPage(getActivity(), getActivity().getSupportFragmentManager(), 4);
    }
}

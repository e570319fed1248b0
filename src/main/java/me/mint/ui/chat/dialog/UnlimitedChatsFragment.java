/*
 * Shows a countdown to the expiry timestamp stored in expiryTime, refreshed every second. The
 * screen closes when the countdown runs out, when the user taps anywhere, or when a local
 * "broadcastClosePopup" broadcast arrives, and the button closes it and opens the premium dialog.
 * Dependencies are injected in onViewCreated right after binding, so they are in place before the
 * countdown reads expiryTime and timeSource and before onResume uses the broadcast manager and
 * analytics.
 */
package me.mint.ui.chat.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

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

public class UnlimitedChatsFragment extends RxFragment {

  /**
   * The expiry moment in epoch milliseconds, as Instant.ofEpochMilli reads it; null or a value not
   * ahead of the clock means no countdown.
   */
  Preference<Long> expiryTime;
  @Bind(R.id.unlimited_chats_timer_text)
  TextView mUnlimitedChatsTimerText;
  @Bind(R.id.unlimited_chats_button)
  Button mUnlimitedChatsButton;
  RefWatcher refWatcher;
  Resources resources;
  ElapsedClock timeSource;
  Analytics analyticsTracker;
  LocalBroadcastManager localBroadcastManager;

  /**
   * Registered only between onResume and onPause; when it receives the broadcast it pops the
   * activity's back stack.
   */
  private final BroadcastReceiver closePopupReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      getActivity().getSupportFragmentManager().popBackStack();
    }
  };


  private void closeScreen() {
    getActivity().onBackPressed();
  }

  @Override
  public void onResume() {
    super.onResume();
    localBroadcastManager.registerReceiver(closePopupReceiver, new IntentFilter("broadcastClosePopup"));
    analyticsTracker.trackScreen("UnlimitedChatsScreen");
  }

  @Override
  public void onPause() {
    super.onPause();
    localBroadcastManager.unregisterReceiver(closePopupReceiver);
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
    return inflater.inflate(R.layout.fragment_chat_unlimited_chats, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    MintApp.from(getActivity())
        .getAppComponent()
        .inject(this);

    // A tap on the root view closes the screen through the activity's back handling.
    view.setOnClickListener(clicked -> closeScreen());
    mUnlimitedChatsButton.setOnClickListener(v -> {
      closeScreen();
      // Opens the premium dialog on the activity's fragment manager right after closing this
      // screen.
      BuyPremiumDialogFragment.showDialogAtPage(getActivity(), getActivity().getSupportFragmentManager(), 1);
    });
  
    Long expiryTimeStampValue = expiryTime.get();
    // The countdown starts only when an expiry exists and lies ahead of timeSource.currentTime();
    // otherwise the timer just shows zeros.
    if (expiryTimeStampValue != null && expiryTimeStampValue > timeSource.currentTime()) {
      // startTime holds the expiry moment as a local date-time in the system default zone.
      LocalDateTime startTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(expiryTimeStampValue), ZoneId.systemDefault());
      // Ticks every second and shows the time left until expiry; closes the screen once it has passed
      Observable.interval(1, TimeUnit.SECONDS)
          .startWith(0L)
          .compose(bindToLifecycle())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(count -> {
            LocalDateTime now = timeSource.currentDateTime();
            // Each until truncates to whole units, and each later part is measured from now plus
            // the parts before it. Example: with expiry at 10:00:00 and now at 07:29:15, the hours
            // part is 2; from 09:29:15 to 10:00:00 the minutes part is 30; from 09:59:15 the
            // seconds part is 45; the timer shows 02:30:45.
            long hoursLeft = now.until(startTime, ChronoUnit.HOURS);
            long minutesLeft = now.plusHours(hoursLeft).until(startTime, ChronoUnit.MINUTES);
            long secsLeft = now.plusHours(hoursLeft).plusMinutes(minutesLeft).until(startTime, ChronoUnit.SECONDS);
 
            if (mUnlimitedChatsTimerText != null) {
              // A whole second or more past expiry, the seconds part goes negative, so the timer
              // shows zeros and the fragment pops the back stack.
              if (hoursLeft >= 0 && minutesLeft >= 0 && secsLeft >= 0) {
                mUnlimitedChatsTimerText.setText(String.format("%02d:%02d:%02d", hoursLeft, minutesLeft, secsLeft));
              } else {
                mUnlimitedChatsTimerText.setText("00:00:00");
                getActivity().getSupportFragmentManager().popBackStack();
              }
            }
          }, new ErrorAction());
    } else {
      mUnlimitedChatsTimerText.setText("00:00:00");
    }
  }
}

/*
 * Drives the search-status layout over the nearby-active list from the shared search-state value.
 * It shows the no-new-people message no sooner than 2000 ms after the latest search start.
 * onSearchResult cancels any pending timer, then fades the layout out on have_results, relabels
 * for the searching states, or schedules the message on no_results. lastSearchStartMillis is reset
 * whenever the view is created, a searching label is refreshed or the no-people label first
 * appears, which opens a new window.
 */
package me.mint.ui;

import android.os.Bundle;
import android.view.View;

import java.util.concurrent.TimeUnit;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.rx.ErrorAction;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NearbyActiveSearchStateFragment extends SearchStateFragment {

  ObservableValue<String> searchStateSubject;
  private long lastSearchStartMillis;

  private Subscription timerSubscription;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MintApp.from(getActivity()).getAppComponent().inject(this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mLookingForPeopleLabel.setText(R.string.looking_for_active_people_nearby);
    markSearchStart();
  }

  /**
   * Values other than the four listed only cancel the timer.
   */
  @Override protected void onSearchResult(String searchResult) {
    cancelTimer();
    switch (searchResult) {
      case "no_results": {
        showResultsAfterDelay();
        break;
      }
      case "have_results": {
        fadeOutSearchLayout();
        break;
      }
      case "searching":
      case "first_search": {
        refreshLabel();
        break;
      }
    }
  }

  @Override protected ObservableValue<String> getSearchObservable() {
    return searchStateSubject;
  }

  /**
   * Returns early when the layout is not bound. The fade-in runs only when the splash flag is
   * exactly true, since a null value fails the check.
   */
  private void refreshLabel() {
    if (mSearchLayout == null) {
      return;
    }
    showSearchLayout();
    if (!resources.getString(R.string.looking_for_active_people_nearby)
        .equals(mLookingForPeopleLabel.getText().toString())) {
      resetLabel();
    }
    if (Boolean.TRUE.equals(shouldShowSplashAnimation.getValue())) {
      fadeInSearchLayout();
    }
    markSearchStart();
  }

  /**
   * Skipped while searching, so a running search is not replaced by the no-people message.
   */
  public void onSearchRequested() {
    if (!"searching".equals(searchStateSubject.getValue())) {
      showResultsAfterDelay();
    }
  }

  private void markSearchStart() {
    lastSearchStartMillis = System.currentTimeMillis();
  }

  private void showNoNewPeople() {
    // Still rechecks for searching, because the timer may fire after a new search has begun.
    if (mSearchLayout == null || "searching".equals(searchStateSubject.getValue())) {
      return;
    }

    showSearchLayout();
    // The search start is reset only when the label actually changes, so a repeat call keeps the
    // existing window.
    if (!resources.getString(R.string.there_are_no_new_active_people_nearby)
        .equals(mLookingForPeopleLabel.getText().toString())) {
      mLookingForPeopleLabel.setText(resources.getString(R.string.there_are_no_new_active_people_nearby));
      resetLabelSpring();
      markSearchStart();
    }
  }

  /**
   * For example, a search started at t and a call at t+500 schedules the message 1500 ms later,
   * while a call at t+2500 shows it at once. At exactly t+2000 the strict comparison fails, so a
   * zero-length timer is used.
   */
  private void showResultsAfterDelay() {
    cancelTimer();
    if (isDelayElapsed()) {
      showNoNewPeople();
    } else {
      timerSubscription = Observable.timer(remainingDelay(), TimeUnit.MILLISECONDS)
          .compose(bindToLifecycle())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(tick -> showNoNewPeople(), new ErrorAction());
    }
  }

  private void cancelTimer() {
    // The reference is cleared only after an active subscription is unsubscribed.
    if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
      timerSubscription.unsubscribe();
      timerSubscription = null;
    }
  }

  private long remainingDelay() {
    return 2000L - (System.currentTimeMillis() - lastSearchStartMillis);
  }

  private boolean isDelayElapsed() {
    return System.currentTimeMillis() > lastSearchStartMillis + 2000L;
  }

  @Override protected void onFadeOutEnd() {
  }

  public void resetLabel() {
    if (mLookingForPeopleLabel != null) {
      mLookingForPeopleLabel.setText(resources.getString(R.string.looking_for_active_people_nearby));
    }
  }

  /**
   * True only when the state equals have_results.
   */
  @Override protected boolean isSearchVisible() {
    return getSearchObservable().getValue().equals("have_results");
  }
}

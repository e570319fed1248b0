/*
 * Drives the nearby-search screen from a shared search-state string, showing a searching label,
 * fading the layout out once results exist, or showing a "no new people" label. onSearchResult is
 * the single dispatcher; it first cancels any pending no-results timer, then picks one branch by
 * state. stateChangedAt records when the label last changed, and a no-results message is held back
 * until two seconds after that moment through an Rx timer. onResume replays the current state and
 * asks the discovery manager for a fresh search, while onPause puts the searching label back.
 */
package me.mint.ui;

import android.os.Bundle;
import android.view.View;

import java.util.concurrent.TimeUnit;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.rx.ErrorAction;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The three package-private fields are set by dependency injection during onCreate, before any
 * view or resume callback reads them.
 */
public class NearbySearchFragment extends SearchStateFragment {

  // Minimum time the current search state stays on screen before "no results" may replace it.
  private static final long NO_RESULTS_DELAY_MS = 2000L;

  ObservableValue<String> searchStateSource;
  NearbyDiscoveryManager nearbyPeopleRepository;
  DiscoveredProfileStore discoveryTracker;

  /**
   * Wall-clock milliseconds of the last visible label change; it stays 0 until onViewCreated, so
   * any delay check before then counts as elapsed.
   */
  private long stateChangedAt;
  /**
   * Pending delayed no-results timer, or null when none is active.
   */
  private Subscription noResultsSubscription;

  @Override protected ObservableValue<String> getSearchObservable() {
    return searchStateSource;
  }

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Injection runs after super.onCreate and before onViewCreated and onResume, which rely on the
    // injected fields.
    MintApp.from(getActivity()).getAppComponent().inject(this);
  }

  @Override public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // Starts the delay clock, so a no_results state within two seconds of view creation waits for
    // the remainder.
    markSearchStateChangeShown();
  }

  @Override protected void onSearchResult(String state) {
    // Cancelling first means a state that arrives while a no-results timer is pending wins,
    // instead of being overwritten when the timer fires.
    cancelNoResultsTimer();
    // A String switch compares with equals and throws NullPointerException on a null state; a
    // state matching no case does nothing beyond the cancelled timer.
    switch (state) {
      case "first_search":
      case "showing_results":
      case "searching":
      case "can_restart":
        showSearching();
        break;

      case "have_results":
        fadeOutSearchLayout();
        break;

      case "no_results":
      case "error":
        showNoResultsDelayed();
        break;
    }
  }

  /**
   * Triggers a new nearby search and, when no splash animation is pending, shows the search layout
   * right away.
   */
  public void onFragmentShownOnScreen() {
    timber.log.Timber.d("onFragmentShownOnScreen getUserVisibleHint %s, mShouldShowSplashAnimationOnRadar %s", getUserVisibleHint(), shouldShowSplashAnimation.getValue());
    refreshNearbyPeople();
    showSearchLayoutIfNoAnimation();
  }

  /**
   * Only have_results counts as visible, the same state that makes onSearchResult fade the layout
   * out.
   */
  @Override protected boolean isSearchVisible() {
    return getSearchObservable().getValue().equals("have_results");
  }

  /**
   * After the fade-out the state becomes can_restart, which onSearchResult handles like searching.
   */
  @Override protected void onFadeOutEnd() {
    getSearchObservable().setValue("can_restart");
  }

  /**
   * Example: label changed at 10000 ms, no_results arrives at 10500 ms; the delay has not elapsed,
   * so a timer fires after 1500 ms and calls showNoResults on the main thread, unless the fragment
   * lifecycle ends or a new state cancels it first.
   */
  private void showNoResultsDelayed() {
    timber.log.Timber.d("showNoResultsDelayed");
    if (hasNoResultsDelayElapsed()) {
      showNoResults();
      return;
    }

    noResultsSubscription = Observable.timer(remainingNoResultsDelay(), TimeUnit.MILLISECONDS)
      .compose(bindToLifecycle())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(aLong -> showNoResults(), new ErrorAction());
  }

  /**
   * Called only after hasNoResultsDelayElapsed returned false, so now is at most stateChangedAt
   * plus 2000 and the result is never negative; at exactly that moment it is 0.
   */
  private long remainingNoResultsDelay() {
    final long now = System.currentTimeMillis();
    return NO_RESULTS_DELAY_MS - (now - stateChangedAt);
  }

  /**
   * The null check covers calls made before injection has set the source.
   */
  private void applySearchState() {
    if (searchStateSource != null) {
      onSearchResult(searchStateSource.getValue());
    }
  }

  private void refreshNearbyPeople() {
    if (nearbyPeopleRepository != null) {
      nearbyPeopleRepository.requestSearch();
    }
  }

  /**
   * Skipped when the label view does not exist.
   */
  private void showLookingForPeopleLabel() {
    if (mLookingForPeopleLabel != null) {
      mLookingForPeopleLabel.setText(resources.getString(R.string.looking_for_people_nearby));
    }
  }


  /**
   * Replays the current state on resume, then asks the discovery manager to search again.
   */
  @Override public void onResume() {
    super.onResume();
    applySearchState();
    refreshNearbyPeople();
  }

  /**
   * Putting the searching text back means the label differs from "no new people" again, so a later
   * no-results state resets the spring and restarts the clock.
   */
  @Override public void onPause() {
    super.onPause();
    showLookingForPeopleLabel();
  }

  private void markSearchStateChangeShown() {
    timber.log.Timber.d("markSearchStateChangeShown");
    stateChangedAt = System.currentTimeMillis();
  }

  /**
   * Returns early when the search layout view is absent. The label only changes if its text
   * differs, so repeated no_results or error states do not restart the clock or clear the splash
   * flag again.
   */
  private void showNoResults() {
    timber.log.Timber.d("showNoResults");
    if (mSearchLayout == null) {
      return;
    }

    showSearchLayout();

    final String text = resources.getString(R.string.there_are_no_new_people_nearby);
    if (!text.equals(mLookingForPeopleLabel.getText().toString())) {
      mLookingForPeopleLabel.setText(resources.getString(R.string.there_are_no_new_people_nearby));
      resetLabelSpring();
      markSearchStateChangeShown();
      timber.log.Timber.d("showNoResults shown");
      shouldShowSplashAnimation.setValue(false);
    }
  }

  /**
   * Does nothing while the avatar spring runs. The label is rewritten and the clock restarted only
   * when the text differs or the layout is hidden, and a pending splash flag then fades the layout
   * in.
   */
  private void showSearching() {
    timber.log.Timber.d("showSearching mShouldShowSplashAnimationOnRadar %s,isSearchLayoutScaleInAnimationActive() %s, getUserVisibleHint %s", shouldShowSplashAnimation.getValue(), isAvatarSpringActive(), getUserVisibleHint());

    if (mSearchLayout == null || isAvatarSpringActive()) return;

    showSearchLayoutIfNoAnimation();
    if (!resources.getString(R.string.looking_for_people_nearby)
      .equals(mLookingForPeopleLabel.getText().toString()) || isSearchLayoutHidden()) {
      showLookingForPeopleLabel();
      markSearchStateChangeShown();
      timber.log.Timber.d("showSearching set text mShouldShowSplashAnimationOnRadar %s", shouldShowSplashAnimation.getValue());
    }

    if (Boolean.TRUE.equals(shouldShowSplashAnimation.getValue())) {
      fadeInSearchLayout();
      timber.log.Timber.d("showSearching fade in shown mShouldShowSplashAnimationOnRadar %s", shouldShowSplashAnimation.getValue());
    }
  }

  /**
   * A null layout counts as hidden, as does any visibility other than VISIBLE.
   */
  private boolean isSearchLayoutHidden() {
    return mSearchLayout == null || mSearchLayout.getVisibility() != View.VISIBLE;
  }

  /**
   * Shows the layout directly only when the splash flag exists and is false; when it is true, the
   * fade-in in showSearching takes over.
   */
  private void showSearchLayoutIfNoAnimation() {
    timber.log.Timber.d("onShownOnScreen showSearchLayoutIfNoAnimationShouldRun mShouldShowSplashAnimationOnRadar %s", shouldShowSplashAnimation.getValue());
    if (shouldShowSplashAnimation != null && !shouldShowSplashAnimation.getValue()) {
      showSearchLayout();
    }
  }

  /**
   * The field is cleared only when the timer was still running.
   */
  private void cancelNoResultsTimer() {
    if (noResultsSubscription != null && !noResultsSubscription.isUnsubscribed()) {
      noResultsSubscription.unsubscribe();
      noResultsSubscription = null;
    }
  }

  /**
   * Strict comparison: at exactly stateChangedAt plus 2000 the delay is not yet over, and a 0 ms
   * timer is scheduled instead.
   */
  private boolean hasNoResultsDelayElapsed() {
    return System.currentTimeMillis() > (stateChangedAt + NO_RESULTS_DELAY_MS);
  }
}

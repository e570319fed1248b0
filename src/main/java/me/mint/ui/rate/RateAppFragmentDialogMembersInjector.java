/*
 * Injects RateAppFragmentDialog by first running the DismissableDialogFragment injector on it and
 * then setting analyticsTracker from its provider.
 */
package me.mint.ui.rate;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.data.gtm.Analytics;
import me.mint.ui.dialog.DismissableDialogFragment;

public final class RateAppFragmentDialogMembersInjector implements MembersInjector<RateAppFragmentDialog> {
  private final MembersInjector<DismissableDialogFragment> parentInjector;
  private final Provider<Analytics> analyticsTrackerProvider;

  /**
   * The asserts check for null arguments only when assertions are enabled.
   */
  public RateAppFragmentDialogMembersInjector(MembersInjector<DismissableDialogFragment> parentInjector, Provider<Analytics> analyticsTrackerProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<RateAppFragmentDialog> create(MembersInjector<DismissableDialogFragment> parentInjector, Provider<Analytics> analyticsTrackerProvider) {
      return new RateAppFragmentDialogMembersInjector(parentInjector, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(RateAppFragmentDialog instance) {
    // A null instance throws at once, before the parent injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the tracker.
    parentInjector.injectMembers(instance);
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }

}

/*
 * Fills the injectable fields of RateAppFeedbackFragmentDialog from providers supplied at
 * construction. injectMembers first lets the parent injector fill the SlideDownDialogFragment
 * fields, then pulls one value from each provider into the matching field.
 */
package me.mint.ui.rate;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.gtm.Analytics;
import me.mint.ui.SlideDownDialogFragment;

public final class RateAppFeedbackFragmentDialogMembersInjector implements MembersInjector<RateAppFeedbackFragmentDialog> {
  private final MembersInjector<SlideDownDialogFragment> parentInjector;
  private final Provider<String> appVersionProvider;
  private final Provider<Preference<String>> feedbackEmailProvider;
  private final Provider<ObservableValue<String>> gtmIdProvider;
  private final Provider<Preference<String>> userIdProvider;
  private final Provider<Analytics> analyticsTrackerProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled; otherwise a null is stored
   * and fails later, on the first injection.
   */
  public RateAppFeedbackFragmentDialogMembersInjector(MembersInjector<SlideDownDialogFragment> parentInjector, Provider<String> appVersionProvider, Provider<Preference<String>> feedbackEmailProvider, Provider<ObservableValue<String>> gtmIdProvider, Provider<Preference<String>> userIdProvider, Provider<Analytics> analyticsTrackerProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert feedbackEmailProvider != null;
    this.feedbackEmailProvider = feedbackEmailProvider;
    assert gtmIdProvider != null;
    this.gtmIdProvider = gtmIdProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<RateAppFeedbackFragmentDialog> create(MembersInjector<SlideDownDialogFragment> parentInjector, Provider<String> appVersionProvider, Provider<Preference<String>> feedbackEmailProvider, Provider<ObservableValue<String>> gtmIdProvider, Provider<Preference<String>> userIdProvider, Provider<Analytics> analyticsTrackerProvider) {
      return new RateAppFeedbackFragmentDialogMembersInjector(parentInjector, appVersionProvider, feedbackEmailProvider, gtmIdProvider, userIdProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(RateAppFeedbackFragmentDialog instance) {
    // The explicit check gives a clear message instead of a failure inside the parent injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields go first, so the subclass fields are set on a fully injected base.
    parentInjector.injectMembers(instance);
    // get is called on each injection, so whether two dialogs share a value depends on the
    // provider's scope.
    instance.appVersion = appVersionProvider.get();
    instance.feedbackEmail = feedbackEmailProvider.get();
    instance.gtmId = gtmIdProvider.get();
    instance.userId = userIdProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }

}

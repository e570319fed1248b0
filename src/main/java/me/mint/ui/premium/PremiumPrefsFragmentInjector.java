/*
 * Fills the package-private fields of PremiumPrefsFragment from Dagger providers. The constructor
 * stores one provider per field plus a supertype injector, injectMembers runs the supertype
 * injector and then assigns one provider result to each field, and create is a static factory
 * taking the same parameters in the same order. Several parameter names differ from the fields
 * they fill, so the assignments in injectMembers give the true mapping.
 */
package me.mint.ui.premium;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.gtm.Analytics;
import me.mint.data.user.features.UserFeatures;

public final  class PremiumPrefsFragmentInjector implements MembersInjector<PremiumPrefsFragment> {
  /**
   * Runs first in injectMembers, so members handled for PreferenceFragmentCompat are set before
   * this class's own fields.
   */
  private final MembersInjector<PreferenceFragmentCompat> supertypeInjector;
  /**
   * Fills availabilityStatus, the value the fragment's listeners compare to "available".
   */
  private final Provider<ObservableValue<String>> stringProvider;
  /**
   * Fills unlockAdmirersFlag.
   */
  private final Provider<Preference<Boolean>> flagProvider;
  private final Provider<UserFeatures> userFeaturesProvider;
  /**
   * Fills currentUserId with a plain String taken once per injection.
   */
  private final Provider<String> userIdValue;
  /**
   * Despite its name this provider fills the fragment's userLocationProvider field, not its
   * userIdProvider.
   */
  private final Provider<Preference<String>> userIdProvider;
  private final Provider<ObservableValue<String>> ageStringProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<ErrorHandler> buyPremiumDialogsProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  /**
   * This is the provider behind the fragment's userIdProvider field, whose value is passed to
   * UserRepository.isFemale.
   */
  private final Provider<Preference<String>> stringProvider2;

  public PremiumPrefsFragmentInjector(
      MembersInjector<PreferenceFragmentCompat> supertypeInjector, 
      Provider<ObservableValue<String>> stringProvider, 
      Provider<Preference<Boolean>> flagProvider, 
      Provider<UserFeatures> userFeaturesProvider, 
      Provider<String> userIdValue, 
      Provider<Preference<String>> userIdProvider, 
      Provider<ObservableValue<String>> ageStringProvider, 
      Provider<RefWatcher> refWatcherProvider, 
      Provider<Resources> resourcesProvider, 
      Provider<ErrorHandler> buyPremiumDialogsProvider, 
      Provider<Analytics> analyticsProvider, 
      Provider<LocalBroadcastManager> localBroadcastManagerProvider, 
      Provider<SharedPreferences> preferencesProvider, 
      Provider<Preference<String>> stringProvider2) {  
    // Java assert statements run only when assertions are enabled; with them off a null provider
    // is stored and fails later at get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert stringProvider != null;
    this.stringProvider = stringProvider;  
    assert flagProvider != null;
    this.flagProvider = flagProvider;  
    assert userFeaturesProvider != null;
    this.userFeaturesProvider = userFeaturesProvider;  
    assert userIdValue != null;
    this.userIdValue = userIdValue;  
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;  
    assert ageStringProvider != null;
    this.ageStringProvider = ageStringProvider;  
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;  
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;  
    assert buyPremiumDialogsProvider != null;
    this.buyPremiumDialogsProvider = buyPremiumDialogsProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  
    assert stringProvider2 != null;
    this.stringProvider2 = stringProvider2;
  }

  @Override
  public void injectMembers(PremiumPrefsFragment instance) {
    // Rejects a null fragment before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called again on every injection, so whether fragments share an instance depends on
    // how each provider is bound.
    instance.availabilityStatus = stringProvider.get();
    instance.unlockAdmirersFlag = flagProvider.get();
    instance.premiumFeatures = userFeaturesProvider.get();
    instance.currentUserId = userIdValue.get();
    instance.userLocationProvider = userIdProvider.get();
    instance.ageStringProvider = ageStringProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.buyPremiumDialogs = buyPremiumDialogsProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.userIdProvider = stringProvider2.get();
  }

  /**
   * Arguments go straight to the constructor in the same order; several share a type, so a swap
   * compiles and wires the wrong value.
   */
  public static MembersInjector<PremiumPrefsFragment> create(
      MembersInjector<PreferenceFragmentCompat> supertypeInjector, 
      Provider<ObservableValue<String>> stringProvider, 
      Provider<Preference<Boolean>> flagProvider, 
      Provider<UserFeatures> userFeaturesProvider, 
      Provider<String> userIdValue, 
      Provider<Preference<String>> userIdProvider, 
      Provider<ObservableValue<String>> ageStringProvider, 
      Provider<RefWatcher> refWatcherProvider, 
      Provider<Resources> resourcesProvider, 
      Provider<ErrorHandler> buyPremiumDialogsProvider, 
      Provider<Analytics> analyticsProvider, 
      Provider<LocalBroadcastManager> localBroadcastManagerProvider, 
      Provider<SharedPreferences> preferencesProvider, 
      Provider<Preference<String>> stringProvider2) {
    return new PremiumPrefsFragmentInjector(
        supertypeInjector, 
        stringProvider, 
        flagProvider, 
        userFeaturesProvider, 
        userIdValue, 
        userIdProvider, 
        ageStringProvider, 
        refWatcherProvider, 
        resourcesProvider, 
        buyPremiumDialogsProvider, 
        analyticsProvider, 
        localBroadcastManagerProvider, 
        preferencesProvider, 
        stringProvider2);
  }
}

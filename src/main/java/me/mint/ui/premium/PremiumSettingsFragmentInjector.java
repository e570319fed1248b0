/*
 * Fills the fields of PremiumSettingsFragment from a supertype injector and eighteen Dagger
 * providers. The constructor stores them, injectMembers runs the supertype injector and then
 * assigns one provider result to each field, and create is a static factory forwarding its
 * arguments in the same order. Provider names often differ from the fields they fill, so the
 * assignments in injectMembers are the mapping to follow when changing which value a field
 * receives.
 */
package me.mint.ui.premium;

import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.gtm.Analytics;

import rx.subjects.Subject;

public final  class PremiumSettingsFragmentInjector implements MembersInjector<PremiumSettingsFragment> {
  /**
   * Applied first in injectMembers, before any field of this class is assigned.
   */
  private final MembersInjector<Fragment> supertypeInjector;
  /**
   * Three providers share the type Provider<Preference<Boolean>> and two share
   * Provider<ObservableValue<String>>. Swapping same-typed arguments still compiles, so only their
   * position tells them apart.
   */
  private final Provider<Preference<Boolean>> unlimitedChatsFlag;
  /**
   * Fills stringHolder; the other ObservableValue<String> provider, preferenceKeyProvider, fills
   * valueHolderString.
   */
  private final Provider<ObservableValue<String>> userStringProvider;
  /**
   * Fills monthlyFlagProvider; with unlimitedChatsFlag, ageHiddenFlag and distanceHiddenFlag it
   * makes four providers of type Preference<Boolean>.
   */
  private final Provider<Preference<Boolean>> anonymousModeFlag;
  /**
   * Fills yearlyFlagProvider.
   */
  private final Provider<Preference<Boolean>> ageHiddenFlag;
  /**
   * Fills lifetimeFlagProvider.
   */
  private final Provider<Preference<Boolean>> distanceHiddenFlag;
  /**
   * An RxJava Subject is both an Observer and an Observable; this one is assigned to
   * subscriptionSubject.
   */
  private final Provider<Subject<Boolean, Boolean>> premiumChangeSubject;
  private final Provider<Handler> handlerProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<MintApiRepository> apiProvider;
  /**
   * Provides the ErrorHandler assigned to the field errorHandler.
   */
  private final Provider<ErrorHandler> appProvider;
  private final Provider<DiscoveredProfileStore> discoveryProvider;
  /**
   * Fills the field userIdProvider.
   */
  private final Provider<Preference<String>> stringProvider;
  private final Provider<ObservableValue<Long>> longProvider;
  /**
   * Provides the NearbyDiscoveryManager assigned to the field discoveryResult.
   */
  private final Provider<NearbyDiscoveryManager> discoveryServiceProvider;
  private final Provider<ObservableValue<String>> preferenceKeyProvider;

  public PremiumSettingsFragmentInjector(
      MembersInjector<Fragment> supertypeInjector, 
      Provider<Preference<Boolean>> unlimitedChatsFlag, 
      Provider<ObservableValue<String>> userStringProvider, 
      Provider<Preference<Boolean>> anonymousModeFlag, 
      Provider<Preference<Boolean>> ageHiddenFlag, 
      Provider<Preference<Boolean>> distanceHiddenFlag, 
      Provider<Subject<Boolean, Boolean>> premiumChangeSubject, 
      Provider<Handler> handlerProvider, 
      Provider<RefWatcher> refWatcherProvider, 
      Provider<Resources> resourcesProvider, 
      Provider<LocalBroadcastManager> localBroadcastManagerProvider, 
      Provider<Analytics> analyticsProvider, 
      Provider<MintApiRepository> apiProvider, 
      Provider<ErrorHandler> appProvider, 
      Provider<DiscoveredProfileStore> discoveryProvider, 
      Provider<Preference<String>> stringProvider, 
      Provider<ObservableValue<Long>> longProvider, 
      Provider<NearbyDiscoveryManager> discoveryServiceProvider, 
      Provider<ObservableValue<String>> preferenceKeyProvider) {  
    // assert checks run only with assertions enabled; otherwise a null provider is kept and fails
    // later at get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert unlimitedChatsFlag != null;
    this.unlimitedChatsFlag = unlimitedChatsFlag;  
    assert userStringProvider != null;
    this.userStringProvider = userStringProvider;  
    assert anonymousModeFlag != null;
    this.anonymousModeFlag = anonymousModeFlag;  
    assert ageHiddenFlag != null;
    this.ageHiddenFlag = ageHiddenFlag;  
    assert distanceHiddenFlag != null;
    this.distanceHiddenFlag = distanceHiddenFlag;  
    assert premiumChangeSubject != null;
    this.premiumChangeSubject = premiumChangeSubject;  
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;  
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;  
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;  
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert appProvider != null;
    this.appProvider = appProvider;  
    assert discoveryProvider != null;
    this.discoveryProvider = discoveryProvider;  
    assert stringProvider != null;
    this.stringProvider = stringProvider;  
    assert longProvider != null;
    this.longProvider = longProvider;  
    assert discoveryServiceProvider != null;
    this.discoveryServiceProvider = discoveryServiceProvider;  
    assert preferenceKeyProvider != null;
    this.preferenceKeyProvider = preferenceKeyProvider;
  }

  @Override
  public void injectMembers(PremiumSettingsFragment instance) {
    // Throws before any provider is called, so a null fragment triggers no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The unlimitedChatsFlag provider fills syncPending; each field takes whatever its provider
    // returns at this call.
    instance.syncPending = unlimitedChatsFlag.get();
    instance.stringHolder = userStringProvider.get();
    instance.monthlyFlagProvider = anonymousModeFlag.get();
    instance.yearlyFlagProvider = ageHiddenFlag.get();
    instance.lifetimeFlagProvider = distanceHiddenFlag.get();
    instance.subscriptionSubject = premiumChangeSubject.get();
    instance.handler = handlerProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    // analyticsProvider fills tracker and apiProvider fills apiClient.
    instance.tracker = analyticsProvider.get();
    instance.apiClient = apiProvider.get();
    instance.errorHandler = appProvider.get();
    instance.discoveryStore = discoveryProvider.get();
    instance.userIdProvider = stringProvider.get();
    instance.valueHolderLong = longProvider.get();
    instance.discoveryResult = discoveryServiceProvider.get();
    instance.valueHolderString = preferenceKeyProvider.get();
  }

  /**
   * Forwards each argument unchanged in declaration order; reordering same-typed providers here or
   * at the call site still compiles but assigns fields wrongly.
   */
  public static MembersInjector<PremiumSettingsFragment> create(
      MembersInjector<Fragment> supertypeInjector, 
      Provider<Preference<Boolean>> unlimitedChatsFlag, 
      Provider<ObservableValue<String>> userStringProvider, 
      Provider<Preference<Boolean>> anonymousModeFlag, 
      Provider<Preference<Boolean>> ageHiddenFlag, 
      Provider<Preference<Boolean>> distanceHiddenFlag, 
      Provider<Subject<Boolean, Boolean>> premiumChangeSubject, 
      Provider<Handler> handlerProvider, 
      Provider<RefWatcher> refWatcherProvider, 
      Provider<Resources> resourcesProvider, 
      Provider<LocalBroadcastManager> localBroadcastManagerProvider, 
      Provider<Analytics> analyticsProvider, 
      Provider<MintApiRepository> apiProvider, 
      Provider<ErrorHandler> appProvider, 
      Provider<DiscoveredProfileStore> discoveryProvider, 
      Provider<Preference<String>> stringProvider, 
      Provider<ObservableValue<Long>> longProvider, 
      Provider<NearbyDiscoveryManager> discoveryServiceProvider, 
      Provider<ObservableValue<String>> preferenceKeyProvider) {
    return new PremiumSettingsFragmentInjector(
        supertypeInjector, 
        unlimitedChatsFlag, 
        userStringProvider, 
        anonymousModeFlag, 
        ageHiddenFlag, 
        distanceHiddenFlag, 
        premiumChangeSubject, 
        handlerProvider, 
        refWatcherProvider, 
        resourcesProvider, 
        localBroadcastManagerProvider, 
        analyticsProvider, 
        apiProvider, 
        appProvider, 
        discoveryProvider, 
        stringProvider, 
        longProvider, 
        discoveryServiceProvider, 
        preferenceKeyProvider);
  }
}

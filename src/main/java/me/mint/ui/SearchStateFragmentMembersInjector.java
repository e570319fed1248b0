/*
 * Fills a SearchStateFragment's injected fields from 19 providers, after handing the inherited
 * RxFragment fields to supertypeInjector. The constructor and create only store the providers.
 * injectMembers pulls one value from each and writes it straight into a fragment field, so those
 * fields cannot be private. Nothing is cached here, so every injectMembers call goes back to the
 * providers.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.CallbackManager;
import com.facebook.rebound.SpringSystem;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.gtm.Analytics;
import me.mint.location.LocationPermissionHelper;

public final class SearchStateFragmentMembersInjector implements MembersInjector<SearchStateFragment> {
  /**
   * Handles the fields SearchStateFragment inherits; injectMembers runs it before this class's own
   * assignments.
   */
  private final MembersInjector<RxFragment> supertypeInjector;
  /**
   * The three Preference<String> providers feed searchQueryState, searchResultState and
   * locationState respectively.
   */
  private final Provider<Preference<String>> searchQueryProvider;
  private final Provider<Preference<String>> searchResultProvider;
  private final Provider<Preference<String>> locationProvider;
  /**
   * Supplies a LocationPermissionHelper, which injectMembers stores in searchTracker.
   */
  private final Provider<LocationPermissionHelper> searchTrackerProvider;
  /**
   * The four ObservableValue<Boolean> providers feed shouldShowSplashAnimation, searchEnabledFlag,
   * shouldShowSplashFlag and searchActiveFlag respectively.
   */
  private final Provider<ObservableValue<Boolean>> shouldShowSplashAnimationProvider;
  private final Provider<ObservableValue<Boolean>> searchEnabledProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  /**
   * pendingSearchProvider and pendingResultProvider feed pendingSearchFlag and pendingResultFlag.
   */
  private final Provider<Preference<Boolean>> pendingSearchProvider;
  private final Provider<Preference<Boolean>> pendingResultProvider;
  private final Provider<ObservableValue<Boolean>> shouldShowSplashProvider;
  private final Provider<ObservableValue<Boolean>> searchActiveProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<SpringSystem> springSystemProvider;
  /**
   * Supplies a CallbackManager, which injectMembers stores in the fragment's springConfigHolder
   * field.
   */
  private final Provider<CallbackManager> springConfigHolderProvider;
  private final Provider<Analytics> analyticsProvider;

  /**
   * Several parameters share a type: three Provider<Preference<String>>, two Provider<Preference<Boolean>> and
   * four Provider<ObservableValue<Boolean>>. The compiler cannot catch a swap among them, so
   * argument position alone decides which value lands in which field. Keep the order identical
   * here, in create and in every caller.
   */
  public SearchStateFragmentMembersInjector(MembersInjector<RxFragment> supertypeInjector, Provider<Preference<String>> searchQueryProvider, Provider<Preference<String>> searchResultProvider, Provider<Preference<String>> locationProvider, Provider<LocationPermissionHelper> searchTrackerProvider, Provider<ObservableValue<Boolean>> shouldShowSplashAnimationProvider, Provider<ObservableValue<Boolean>> searchEnabledProvider, Provider<Handler> handlerProvider, Provider<RefWatcher> refWatcherProvider, Provider<Preference<Boolean>> pendingSearchProvider, Provider<Preference<Boolean>> pendingResultProvider, Provider<ObservableValue<Boolean>> shouldShowSplashProvider, Provider<ObservableValue<Boolean>> searchActiveProvider, Provider<Resources> resourcesProvider, Provider<ContentResolver> contentResolverProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<Picasso> picassoProvider, Provider<SpringSystem> springSystemProvider, Provider<CallbackManager> springConfigHolderProvider, Provider<Analytics> analyticsProvider) {  
    // The asserts run only when Java assertions are enabled. Without them, a null provider is
    // stored and fails later with a NullPointerException when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchQueryProvider != null;
    this.searchQueryProvider = searchQueryProvider;
    assert searchResultProvider != null;
    this.searchResultProvider = searchResultProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert searchTrackerProvider != null;
    this.searchTrackerProvider = searchTrackerProvider;
    assert shouldShowSplashAnimationProvider != null;
    this.shouldShowSplashAnimationProvider = shouldShowSplashAnimationProvider;
    assert searchEnabledProvider != null;
    this.searchEnabledProvider = searchEnabledProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert pendingSearchProvider != null;
    this.pendingSearchProvider = pendingSearchProvider;
    assert pendingResultProvider != null;
    this.pendingResultProvider = pendingResultProvider;
    assert shouldShowSplashProvider != null;
    this.shouldShowSplashProvider = shouldShowSplashProvider;
    assert searchActiveProvider != null;
    this.searchActiveProvider = searchActiveProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert springSystemProvider != null;
    this.springSystemProvider = springSystemProvider;
    assert springConfigHolderProvider != null;
    this.springConfigHolderProvider = springConfigHolderProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that passes its arguments, unchanged and in the same order, to the constructor.
   */
  public static MembersInjector<SearchStateFragment> create(MembersInjector<RxFragment> supertypeInjector, Provider<Preference<String>> searchQueryProvider, Provider<Preference<String>> searchResultProvider, Provider<Preference<String>> locationProvider, Provider<LocationPermissionHelper> searchTrackerProvider, Provider<ObservableValue<Boolean>> shouldShowSplashAnimationProvider, Provider<ObservableValue<Boolean>> searchEnabledProvider, Provider<Handler> handlerProvider, Provider<RefWatcher> refWatcherProvider, Provider<Preference<Boolean>> pendingSearchProvider, Provider<Preference<Boolean>> pendingResultProvider, Provider<ObservableValue<Boolean>> shouldShowSplashProvider, Provider<ObservableValue<Boolean>> searchActiveProvider, Provider<Resources> resourcesProvider, Provider<ContentResolver> contentResolverProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<Picasso> picassoProvider, Provider<SpringSystem> springSystemProvider, Provider<CallbackManager> springConfigHolderProvider, Provider<Analytics> analyticsProvider) {  
      return new SearchStateFragmentMembersInjector(supertypeInjector, searchQueryProvider, searchResultProvider, locationProvider, searchTrackerProvider, shouldShowSplashAnimationProvider, searchEnabledProvider, handlerProvider, refWatcherProvider, pendingSearchProvider, pendingResultProvider, shouldShowSplashProvider, searchActiveProvider, resourcesProvider, contentResolverProvider, localBroadcastManagerProvider, picassoProvider, springSystemProvider, springConfigHolderProvider, analyticsProvider);
  }

  /**
   * A null fragment is rejected before any provider is touched, so no partial injection happens.
   */
  @Override public void injectMembers(SearchStateFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates the inherited fields first. If this throws, none of the assignments below run.
    supertypeInjector.injectMembers(instance);
    // Each get() runs once per injection. Whether two fragments receive the same object depends on
    // each provider's binding, and an exception from any get() leaves the later fields unset.
    instance.searchQueryState = searchQueryProvider.get();
    instance.searchResultState = searchResultProvider.get();
    instance.locationState = locationProvider.get();
    instance.searchTracker = searchTrackerProvider.get();
    instance.shouldShowSplashAnimation = shouldShowSplashAnimationProvider.get();
    instance.searchEnabledFlag = searchEnabledProvider.get();
    instance.handler = handlerProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.pendingSearchFlag = pendingSearchProvider.get();
    instance.pendingResultFlag = pendingResultProvider.get();
    instance.shouldShowSplashFlag = shouldShowSplashProvider.get();
    instance.searchActiveFlag = searchActiveProvider.get();
    // Android framework objects (Resources, ContentResolver, LocalBroadcastManager) are fetched
    // fresh on each injection like the rest, not captured at construction.
    instance.resources = resourcesProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.picasso = picassoProvider.get();
    instance.springSystem = springSystemProvider.get();
    instance.springConfigHolder = springConfigHolderProvider.get();
    // Last assignment. A new injected field needs a matching parameter in the constructor and
    // create, a stored provider and a line here, all at the same position in the order.
    instance.analyticsTracker = analyticsProvider.get();
  }
}

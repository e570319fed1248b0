/*
 * Fills the three injectable fields of a NearbySearchFragment after a SearchStateFragment injector
 * has filled the inherited ones. create and the constructor take the parent injector plus three
 * providers in the same order and keep them in final fields, and injectMembers then reads each
 * provider once per call.
 */
package me.mint.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;

/**
 * Its parent injector is typed for SearchStateFragment, the fragment's direct superclass, not for
 * RxFragment as in the other injectors.
 */
public final class NearbySearchFragmentMembersInjector implements MembersInjector<NearbySearchFragment> {
  private final MembersInjector<SearchStateFragment> superInjector;
  private final Provider<ObservableValue<String>> searchStateProvider;
  private final Provider<NearbyDiscoveryManager> nearbyPeopleRepositoryProvider;
  private final Provider<DiscoveredProfileStore> discoveryTrackerProvider;

  public NearbySearchFragmentMembersInjector(
      MembersInjector<SearchStateFragment> superInjector,
      Provider<ObservableValue<String>> searchStateProvider,
      Provider<NearbyDiscoveryManager> nearbyPeopleRepositoryProvider,
      Provider<DiscoveredProfileStore> discoveryTrackerProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert searchStateProvider != null;
    this.searchStateProvider = searchStateProvider;
    assert nearbyPeopleRepositoryProvider != null;
    this.nearbyPeopleRepositoryProvider = nearbyPeopleRepositoryProvider;
    assert discoveryTrackerProvider != null;
    this.discoveryTrackerProvider = discoveryTrackerProvider;
  }

  public static MembersInjector<NearbySearchFragment> create(
      MembersInjector<SearchStateFragment> superInjector,
      Provider<ObservableValue<String>> searchStateProvider,
      Provider<NearbyDiscoveryManager> nearbyPeopleRepositoryProvider,
      Provider<DiscoveredProfileStore> discoveryTrackerProvider) {
    return new NearbySearchFragmentMembersInjector(
        superInjector,
        searchStateProvider,
        nearbyPeopleRepositoryProvider,
        discoveryTrackerProvider);
  }

  @Override
  public void injectMembers(NearbySearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are set first, which covers the state that NearbySearchFragment reads from its
    // superclass, such as shouldShowSplashAnimation.
    superInjector.injectMembers(instance);
    // This value is what getSearchObservable returns, so it drives the fragment's state handling.
    instance.searchStateSource = searchStateProvider.get();
    instance.nearbyPeopleRepository = nearbyPeopleRepositoryProvider.get();
    instance.discoveryTracker = discoveryTrackerProvider.get();
  }
}

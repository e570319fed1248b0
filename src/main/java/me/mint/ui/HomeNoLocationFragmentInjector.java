/*
 * Fills a HomeNoLocationFragment from eight providers after the RxFragment base injector has run.
 * create forwards its arguments unchanged to the constructor, which keeps them in final fields.
 * injectMembers then asks each provider for a value once per call and assigns it to the matching
 * fragment field.
 */
package me.mint.ui;

import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.gtm.Analytics;
import me.mint.location.LocationPermissionHelper;

public final class HomeNoLocationFragmentInjector
    implements MembersInjector<HomeNoLocationFragment> {
  /**
   * Injector for the RxFragment superclass. It is always applied before this class's own fields.
   */
  private final MembersInjector<RxFragment> baseInjector;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<Analytics> gtmProvider;
  /**
   * boolRelayProvider1 and boolRelayProvider2 share the type Preference<Boolean>. injectMembers
   * sends the first to locationGrantedPreference and the second to permissionRequestedPreference,
   * so exchanging them at a call site compiles and swaps the two flags.
   */
  private final Provider<Preference<Boolean>> boolRelayProvider1;
  private final Provider<Preference<Boolean>> boolRelayProvider2;
  /**
   * This is an ObservableValue<Boolean>, a different type from the two relays above, so the
   * compiler rejects it in their positions. It feeds flagPreference.
   */
  private final Provider<ObservableValue<Boolean>> boolPrefProvider;
  private final Provider<LocationPermissionHelper> settingsProvider;

  public HomeNoLocationFragmentInjector(
      MembersInjector<RxFragment> baseInjector,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<Analytics> gtmProvider,
      Provider<Preference<Boolean>> boolRelayProvider1,
      Provider<Preference<Boolean>> boolRelayProvider2,
      Provider<ObservableValue<Boolean>> boolPrefProvider,
      Provider<LocationPermissionHelper> settingsProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider is kept and fails
    // as a NullPointerException when injectMembers calls its get().
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert gtmProvider != null;
    this.gtmProvider = gtmProvider;
    assert boolRelayProvider1 != null;
    this.boolRelayProvider1 = boolRelayProvider1;
    assert boolRelayProvider2 != null;
    this.boolRelayProvider2 = boolRelayProvider2;
    assert boolPrefProvider != null;
    this.boolPrefProvider = boolPrefProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<HomeNoLocationFragment> create(
      MembersInjector<RxFragment> baseInjector,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<Analytics> gtmProvider,
      Provider<Preference<Boolean>> boolRelayProvider1,
      Provider<Preference<Boolean>> boolRelayProvider2,
      Provider<ObservableValue<Boolean>> boolPrefProvider,
      Provider<LocationPermissionHelper> settingsProvider) {
    // Arguments reach the constructor in exactly the order received. Because the two relay
    // parameters share a type, their order here and at the caller must agree.
    return new HomeNoLocationFragmentInjector(
        baseInjector,
        refWatcherProvider,
        resourcesProvider,
        localBroadcastManagerProvider,
        gtmProvider,
        boolRelayProvider1,
        boolRelayProvider2,
        boolPrefProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(HomeNoLocationFragment instance) {
    // The null check comes before the base injector, so nothing is injected into a null reference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are filled first. The assignments below then follow the declaration
    // order of the providers.
    baseInjector.injectMembers(instance);
    instance.refWatcher = refWatcherProvider.get();
    instance.resources = resourcesProvider.get();
    instance.broadcastManager = localBroadcastManagerProvider.get();
    // gtmProvider feeds screenTracker, and settingsProvider feeds permissionHelper. The pairing is
    // fixed by these lines, not by the names.
    instance.screenTracker = gtmProvider.get();
    instance.locationGrantedPreference = boolRelayProvider1.get();
    instance.permissionRequestedPreference = boolRelayProvider2.get();
    instance.flagPreference = boolPrefProvider.get();
    instance.permissionHelper = settingsProvider.get();
  }
}

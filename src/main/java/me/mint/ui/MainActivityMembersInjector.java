/*
 * Fills the injectable fields of a MainActivity from Dagger providers. The constructor, called
 * directly or through create, stores an injector for the RxAppCompatActivity supertype and
 * thirty-seven field providers. No provider is queried until injectMembers runs. That method
 * rejects null, runs the supertype injector, then calls get() once on each provider and writes the
 * result into one field of the activity. Several provider names differ from the fields they fill,
 * so the assignment lines in injectMembers, not the names, define which dependency lands where.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ContentViewFinder;
import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.api.MintApiRepository;
import me.mint.data.appsflyer.AppsFlyerTracker;
import me.mint.data.billing.SkuDetailsManager;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.gtm.Analytics;
import me.mint.data.location.LocationUpdater;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.location.LocationPermissionHelper;
import me.mint.update.VersionChecker;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  /**
   * Injects fields declared on the RxAppCompatActivity supertype. injectMembers calls it before
   * any MainActivity field is set.
   */
  private final MembersInjector<RxAppCompatActivity> activityInjector;
  /**
   * Supplies a ContentViewFinder, which injectMembers writes to containerProvider.
   */
  private final Provider<ContentViewFinder> mainPresenterProvider;
  /**
   * Supplies a MintApiRepository, which injectMembers writes to billingApi.
   */
  private final Provider<MintApiRepository> apiProvider;
  private final Provider<AppsFlyerTracker> appsFlyerProvider;
  /**
   * Supplies an ErrorHandler, which injectMembers writes to the errorHandler field.
   */
  private final Provider<ErrorHandler> broadcastManagerProvider;
  /**
   * Supplies a SyncManager, which injectMembers writes to lifecycleProvider.
   */
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<DiscoveredProfileStore> discoveryProvider;
  /**
   * Supplies a LocationUpdater, which injectMembers writes to locationTracker.
   */
  private final Provider<LocationUpdater> locationProvider;
  private final Provider<LocationPermissionHelper> permissionHelperProvider;
  /**
   * Supplies a SkuDetailsManager, which injectMembers writes to billingHelper.
   */
  private final Provider<SkuDetailsManager> billingProvider;
  private final Provider<Analytics> gtmProvider;
  /**
   * Supplies a VersionChecker, which injectMembers writes to the field userRepository.
   */
  private final Provider<VersionChecker> versionCheckerProvider;
  /**
   * Supplies a NearbyDiscoveryManager, which injectMembers writes to nearbyDataSource.
   */
  private final Provider<NearbyDiscoveryManager> discoveryListProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<GoogleApiClient> googleApiClientProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<Resources> resourcesProvider;
  /**
   * The Boolean ObservableValue providers are numbered first, third, fourth, fifth and sixth,
   * because secondBooleanProvider is a Preference<Boolean>. The numbering follows parameter
   * position, not type.
   */
  private final Provider<ObservableValue<Boolean>> firstBooleanProvider;
  private final Provider<Preference<Boolean>> secondBooleanProvider;
  /**
   * The IInAppBillingService and Bundle ObservableValue types each appear only once among the
   * parameters, so a misplaced argument for either one fails to compile.
   */
  private final Provider<ObservableValue<IInAppBillingService>> billingServiceProvider;
  private final Provider<ObservableValue<Bundle>> bundleProvider;
  private final Provider<ObservableValue<Boolean>> thirdBooleanProvider;
  private final Provider<ObservableValue<Boolean>> fourthBooleanProvider;
  /**
   * Supplies an ObservableValue<Location>, which is stored in lastLocationState and is also unique
   * in type here.
   */
  private final Provider<ObservableValue<Location>> locationOptionalProvider;
  private final Provider<ObservableValue<Boolean>> fifthBooleanProvider;
  private final Provider<ObservableValue<String>> firstStringProvider;
  private final Provider<ObservableValue<String>> secondStringProvider;
  private final Provider<ObservableValue<String>> thirdStringProvider;
  /**
   * firstGuavaBooleanProvider fills claimsFlag and secondGuavaBooleanProvider fills enabledFlag.
   * secondBooleanProvider has the same type and fills debugFlag.
   */
  private final Provider<Preference<Boolean>> firstGuavaBooleanProvider;
  private final Provider<Preference<String>> stringGuavaProvider;
  /**
   * The two Float preferences feed latitudeState and then longitudeState. If the two were
   * exchanged, a stored latitude of 52.5 would silently arrive in longitudeState.
   */
  private final Provider<Preference<Float>> firstFloatProvider;
  private final Provider<Preference<Float>> secondFloatProvider;
  private final Provider<Preference<Boolean>> secondGuavaBooleanProvider;
  private final Provider<Preference<String>> secondStringGuavaProvider;
  private final Provider<ObservableValue<Boolean>> sixthBooleanProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  /**
   * This is the only Preference<Integer> provider, and it is written to purchaseCount.
   */
  private final Provider<Preference<Integer>> integerProvider;
  private final Provider<SpotifyRepository> spotifyProvider;

  /**
   * Many parameters share a type: five ObservableValue<Boolean>, three Preference<Boolean>, three
   * ObservableValue<String>, two Preference<String> and two Preference<Float>. The compiler cannot catch a swap
   * among them, so this order, the order in create and the assignment order in injectMembers must
   * stay aligned.
   */
  public MainActivityMembersInjector(
      MembersInjector<RxAppCompatActivity> activityInjector,
      Provider<ContentViewFinder> mainPresenterProvider,
      Provider<MintApiRepository> apiProvider,
      Provider<AppsFlyerTracker> appsFlyerProvider,
      Provider<ErrorHandler> broadcastManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<DiscoveredProfileStore> discoveryProvider,
      Provider<LocationUpdater> locationProvider,
      Provider<LocationPermissionHelper> permissionHelperProvider,
      Provider<SkuDetailsManager> billingProvider,
      Provider<Analytics> gtmProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<NearbyDiscoveryManager> discoveryListProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<Resources> resourcesProvider,
      Provider<ObservableValue<Boolean>> firstBooleanProvider,
      Provider<Preference<Boolean>> secondBooleanProvider,
      Provider<ObservableValue<IInAppBillingService>> billingServiceProvider,
      Provider<ObservableValue<Bundle>> bundleProvider,
      Provider<ObservableValue<Boolean>> thirdBooleanProvider,
      Provider<ObservableValue<Boolean>> fourthBooleanProvider,
      Provider<ObservableValue<Location>> locationOptionalProvider,
      Provider<ObservableValue<Boolean>> fifthBooleanProvider,
      Provider<ObservableValue<String>> firstStringProvider,
      Provider<ObservableValue<String>> secondStringProvider,
      Provider<ObservableValue<String>> thirdStringProvider,
      Provider<Preference<Boolean>> firstGuavaBooleanProvider,
      Provider<Preference<String>> stringGuavaProvider,
      Provider<Preference<Float>> firstFloatProvider,
      Provider<Preference<Float>> secondFloatProvider,
      Provider<Preference<Boolean>> secondGuavaBooleanProvider,
      Provider<Preference<String>> secondStringGuavaProvider,
      Provider<ObservableValue<Boolean>> sixthBooleanProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<Preference<Integer>> integerProvider,
      Provider<SpotifyRepository> spotifyProvider) {
    // These asserts are skipped unless assertions are enabled, so a null provider can be stored.
    // The failure then appears as a NullPointerException from get() in injectMembers, not here.
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert appsFlyerProvider != null;
    this.appsFlyerProvider = appsFlyerProvider;
    assert broadcastManagerProvider != null;
    this.broadcastManagerProvider = broadcastManagerProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert discoveryProvider != null;
    this.discoveryProvider = discoveryProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert billingProvider != null;
    this.billingProvider = billingProvider;
    assert gtmProvider != null;
    this.gtmProvider = gtmProvider;
    assert versionCheckerProvider != null;
    this.versionCheckerProvider = versionCheckerProvider;
    assert discoveryListProvider != null;
    this.discoveryListProvider = discoveryListProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert googleApiClientProvider != null;
    this.googleApiClientProvider = googleApiClientProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert firstBooleanProvider != null;
    this.firstBooleanProvider = firstBooleanProvider;
    assert secondBooleanProvider != null;
    this.secondBooleanProvider = secondBooleanProvider;
    assert billingServiceProvider != null;
    this.billingServiceProvider = billingServiceProvider;
    assert bundleProvider != null;
    this.bundleProvider = bundleProvider;
    assert thirdBooleanProvider != null;
    this.thirdBooleanProvider = thirdBooleanProvider;
    assert fourthBooleanProvider != null;
    this.fourthBooleanProvider = fourthBooleanProvider;
    assert locationOptionalProvider != null;
    this.locationOptionalProvider = locationOptionalProvider;
    assert fifthBooleanProvider != null;
    this.fifthBooleanProvider = fifthBooleanProvider;
    assert firstStringProvider != null;
    this.firstStringProvider = firstStringProvider;
    assert secondStringProvider != null;
    this.secondStringProvider = secondStringProvider;
    assert thirdStringProvider != null;
    this.thirdStringProvider = thirdStringProvider;
    assert firstGuavaBooleanProvider != null;
    this.firstGuavaBooleanProvider = firstGuavaBooleanProvider;
    assert stringGuavaProvider != null;
    this.stringGuavaProvider = stringGuavaProvider;
    assert firstFloatProvider != null;
    this.firstFloatProvider = firstFloatProvider;
    assert secondFloatProvider != null;
    this.secondFloatProvider = secondFloatProvider;
    assert secondGuavaBooleanProvider != null;
    this.secondGuavaBooleanProvider = secondGuavaBooleanProvider;
    assert secondStringGuavaProvider != null;
    this.secondStringGuavaProvider = secondStringGuavaProvider;
    assert sixthBooleanProvider != null;
    this.sixthBooleanProvider = sixthBooleanProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert integerProvider != null;
    this.integerProvider = integerProvider;
    assert spotifyProvider != null;
    this.spotifyProvider = spotifyProvider;
  }

  /**
   * Static factory taking the same thirty-eight parameters as the constructor; it returns the
   * injector typed as MembersInjector<MainActivity>.
   */
  public static MembersInjector<MainActivity> create(
      MembersInjector<RxAppCompatActivity> activityInjector,
      Provider<ContentViewFinder> mainPresenterProvider,
      Provider<MintApiRepository> apiProvider,
      Provider<AppsFlyerTracker> appsFlyerProvider,
      Provider<ErrorHandler> broadcastManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<DiscoveredProfileStore> discoveryProvider,
      Provider<LocationUpdater> locationProvider,
      Provider<LocationPermissionHelper> permissionHelperProvider,
      Provider<SkuDetailsManager> billingProvider,
      Provider<Analytics> gtmProvider,
      Provider<VersionChecker> versionCheckerProvider,
      Provider<NearbyDiscoveryManager> discoveryListProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<Resources> resourcesProvider,
      Provider<ObservableValue<Boolean>> firstBooleanProvider,
      Provider<Preference<Boolean>> secondBooleanProvider,
      Provider<ObservableValue<IInAppBillingService>> billingServiceProvider,
      Provider<ObservableValue<Bundle>> bundleProvider,
      Provider<ObservableValue<Boolean>> thirdBooleanProvider,
      Provider<ObservableValue<Boolean>> fourthBooleanProvider,
      Provider<ObservableValue<Location>> locationOptionalProvider,
      Provider<ObservableValue<Boolean>> fifthBooleanProvider,
      Provider<ObservableValue<String>> firstStringProvider,
      Provider<ObservableValue<String>> secondStringProvider,
      Provider<ObservableValue<String>> thirdStringProvider,
      Provider<Preference<Boolean>> firstGuavaBooleanProvider,
      Provider<Preference<String>> stringGuavaProvider,
      Provider<Preference<Float>> firstFloatProvider,
      Provider<Preference<Float>> secondFloatProvider,
      Provider<Preference<Boolean>> secondGuavaBooleanProvider,
      Provider<Preference<String>> secondStringGuavaProvider,
      Provider<ObservableValue<Boolean>> sixthBooleanProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<Preference<Integer>> integerProvider,
      Provider<SpotifyRepository> spotifyProvider) {
    // Forwards every argument by position. For example, passing thirdStringProvider before
    // secondStringProvider still compiles, yet it puts the connectivityTypeState value into
    // connectivityState.
    return new MainActivityMembersInjector(activityInjector, mainPresenterProvider, apiProvider, appsFlyerProvider, broadcastManagerProvider, syncManagerProvider, discoveryProvider, locationProvider, permissionHelperProvider, billingProvider, gtmProvider, versionCheckerProvider, discoveryListProvider, locationManagerProvider, googleApiClientProvider, contentResolverProvider, resourcesProvider, firstBooleanProvider, secondBooleanProvider, billingServiceProvider, bundleProvider, thirdBooleanProvider, fourthBooleanProvider, locationOptionalProvider, fifthBooleanProvider, firstStringProvider, secondStringProvider, thirdStringProvider, firstGuavaBooleanProvider, stringGuavaProvider, firstFloatProvider, secondFloatProvider, secondGuavaBooleanProvider, secondStringGuavaProvider, sixthBooleanProvider, localBroadcastManagerProvider, integerProvider, spotifyProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Null is rejected first with a fixed message, so for a null target no provider is queried and
    // no field changes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection completes before any MainActivity field is written.
    activityInjector.injectMembers(instance);
    // From here each line calls one provider's get() per injection. Whether two injections receive
    // the same object is decided by that provider's binding, not by this class.
    instance.containerProvider = mainPresenterProvider.get();
    instance.billingApi = apiProvider.get();
    instance.appsFlyerTracker = appsFlyerProvider.get();
    instance.errorHandler = broadcastManagerProvider.get();
    instance.lifecycleProvider = syncManagerProvider.get();
    instance.discoveryManager = discoveryProvider.get();
    instance.locationTracker = locationProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.billingHelper = billingProvider.get();
    instance.analyticsTracker = gtmProvider.get();
    instance.userRepository = versionCheckerProvider.get();
    instance.nearbyDataSource = discoveryListProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.googleApiClient = googleApiClientProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.resources = resourcesProvider.get();
    // The five ObservableValue<Boolean> and three Preference<Boolean> providers are told apart only by
    // position. This block fixes which field each one lands in.
    instance.isDebugMode = firstBooleanProvider.get();
    instance.debugFlag = secondBooleanProvider.get();
    // billingServiceState and intentExtrasState receive ObservableValue wrappers of
    // IInAppBillingService and Bundle.
    instance.billingServiceState = billingServiceProvider.get();
    instance.intentExtrasState = bundleProvider.get();
    instance.locationPermissionState = thirdBooleanProvider.get();
    instance.locationProvidersEnabled = fourthBooleanProvider.get();
    instance.lastLocationState = locationOptionalProvider.get();
    instance.subscriptionSupported = fifthBooleanProvider.get();
    // The three ObservableValue<String> providers fill syncedState, connectivityState and
    // connectivityTypeState in declared order.
    instance.syncedState = firstStringProvider.get();
    instance.connectivityState = secondStringProvider.get();
    instance.connectivityTypeState = thirdStringProvider.get();
    instance.claimsFlag = firstGuavaBooleanProvider.get();
    // userIdSupplier and inviteCode both come from Preference<String> providers:
    // stringGuavaProvider feeds the first and secondStringGuavaProvider the second.
    instance.userIdSupplier = stringGuavaProvider.get();
    instance.latitudeState = firstFloatProvider.get();
    instance.longitudeState = secondFloatProvider.get();
    instance.enabledFlag = secondGuavaBooleanProvider.get();
    instance.inviteCode = secondStringGuavaProvider.get();
    // activeState takes sixthBooleanProvider, the last of the five Boolean observables. Mixing it
    // up with any of the others would still compile.
    instance.activeState = sixthBooleanProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.purchaseCount = integerProvider.get();
    // The Spotify repository is assigned last. If any get() above throws, this field and the
    // others after the failing line stay unset, while earlier fields keep their new values.
    instance.spotifyAuthManager = spotifyProvider.get();
  }
}

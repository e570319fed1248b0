/*
 * Fills the injectable fields of a NearbyActiveFragment from javax.inject providers for Dagger, in
 * the same way as the other injectors here. create forwards to the constructor, which stores the
 * providers without calling them. injectMembers rejects null, runs the RxFragment injector, then
 * assigns each of the 25 fields from one get() call in declaration order. Several provider types
 * repeat: ObservableValue<Boolean>, ObservableValue<Integer>, Picasso and Preference<String>. For
 * those, only argument position decides which field a provider feeds.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.rebound.SpringSystem;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.api.MintApiRepository;
import me.mint.data.core.ElapsedClock;
import me.mint.data.discovery.NearbyDiscoveryManager;

public final class NearbyActiveFragmentMembersInjector implements MembersInjector<NearbyActiveFragment> {
  /**
   * Sets the RxFragment-level fields. Passing a NearbyActiveFragment to it compiles only because
   * that class is a subtype of RxFragment.
   */
  private final MembersInjector<RxFragment> baseInjector;
  /**
   * emptyStateSubject, loadingFlag, refreshFlag and perfFlag are the four ObservableValue<Boolean>
   * providers. Any two of them can be swapped in create without a compile error.
   */
  private final Provider<ObservableValue<Boolean>> emptyStateSubjectProvider;
  private final Provider<ObservableValue<Boolean>> loadingFlagProvider;
  private final Provider<ObservableValue<Boolean>> refreshFlagProvider;
  /**
   * chatManagerProvider and chatPreloaderProvider are both Provider<Picasso>, with other arguments
   * between them. Both fragment fields therefore hold a Picasso, and putting them in each other's
   * place still compiles.
   */
  private final Provider<Picasso> chatManagerProvider;
  private final Provider<ObservableValue<String>> searchStateSubjectProvider;
  private final Provider<Preference<String>> locationSourceProvider;
  private final Provider<ObservableValue<Boolean>> perfFlagProvider;
  /**
   * maxAge, minAge, sort and filter are adjacent ObservableValue<Integer> providers. For example,
   * exchanging the first two in create stores the provider passed for the minimum into
   * maxAgeSubject, and this class gives no signal.
   */
  private final Provider<ObservableValue<Integer>> maxAgeSubjectProvider;
  private final Provider<ObservableValue<Integer>> minAgeSubjectProvider;
  private final Provider<ObservableValue<Integer>> sortSubjectProvider;
  private final Provider<ObservableValue<Integer>> filterSubjectProvider;
  /**
   * userIdSubjectProvider is the only Preference<Long> provider. locationSourceProvider and
   * seenStatusSourceProvider share Preference<String> and depend on order.
   */
  private final Provider<Preference<Long>> userIdSubjectProvider;
  private final Provider<Picasso> chatPreloaderProvider;
  private final Provider<Preference<String>> seenStatusSourceProvider;
  /**
   * The only Preference<Boolean> in this injector feeds tutorialShownFlag, so it cannot be
   * confused by type with another argument.
   */
  private final Provider<Preference<Boolean>> tutorialShownFlagProvider;
  private final Provider<MintApiRepository> apiServiceProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<ErrorHandler> errorReporterProvider;
  private final Provider<NearbyDiscoveryManager> discoveryServiceProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  /**
   * The field names do not follow the types: preferences receives a SyncManager, imageLoader a
   * SpringSystem and userRepository an ElapsedClock. The fragment's fields must be declared with
   * compatible types.
   */
  private final Provider<SyncManager> preferencesProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<SpringSystem> imageLoaderProvider;
  private final Provider<ElapsedClock> userRepositoryProvider;

  /**
   * Only stores the providers. No dependency is obtained until injectMembers runs.
   */
  public NearbyActiveFragmentMembersInjector(
      MembersInjector<RxFragment> baseInjector,
      Provider<ObservableValue<Boolean>> emptyStateSubjectProvider,
      Provider<ObservableValue<Boolean>> loadingFlagProvider,
      Provider<ObservableValue<Boolean>> refreshFlagProvider,
      Provider<Picasso> chatManagerProvider,
      Provider<ObservableValue<String>> searchStateSubjectProvider,
      Provider<Preference<String>> locationSourceProvider,
      Provider<ObservableValue<Boolean>> perfFlagProvider,
      Provider<ObservableValue<Integer>> maxAgeSubjectProvider,
      Provider<ObservableValue<Integer>> minAgeSubjectProvider,
      Provider<ObservableValue<Integer>> sortSubjectProvider,
      Provider<ObservableValue<Integer>> filterSubjectProvider,
      Provider<Preference<Long>> userIdSubjectProvider,
      Provider<Picasso> chatPreloaderProvider,
      Provider<Preference<String>> seenStatusSourceProvider,
      Provider<Preference<Boolean>> tutorialShownFlagProvider,
      Provider<MintApiRepository> apiServiceProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<ErrorHandler> errorReporterProvider,
      Provider<NearbyDiscoveryManager> discoveryServiceProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<SyncManager> preferencesProvider,
      Provider<Resources> resourcesProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<SpringSystem> imageLoaderProvider,
      Provider<ElapsedClock> userRepositoryProvider) {  
    // These checks are active only when assertions are enabled. Without that, a null provider is
    // accepted here and fails with a NullPointerException on its get() during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert emptyStateSubjectProvider != null;
    this.emptyStateSubjectProvider = emptyStateSubjectProvider;
    assert loadingFlagProvider != null;
    this.loadingFlagProvider = loadingFlagProvider;
    assert refreshFlagProvider != null;
    this.refreshFlagProvider = refreshFlagProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert searchStateSubjectProvider != null;
    this.searchStateSubjectProvider = searchStateSubjectProvider;
    assert locationSourceProvider != null;
    this.locationSourceProvider = locationSourceProvider;
    assert perfFlagProvider != null;
    this.perfFlagProvider = perfFlagProvider;
    assert maxAgeSubjectProvider != null;
    this.maxAgeSubjectProvider = maxAgeSubjectProvider;
    assert minAgeSubjectProvider != null;
    this.minAgeSubjectProvider = minAgeSubjectProvider;
    assert sortSubjectProvider != null;
    this.sortSubjectProvider = sortSubjectProvider;
    assert filterSubjectProvider != null;
    this.filterSubjectProvider = filterSubjectProvider;
    assert userIdSubjectProvider != null;
    this.userIdSubjectProvider = userIdSubjectProvider;
    assert chatPreloaderProvider != null;
    this.chatPreloaderProvider = chatPreloaderProvider;
    assert seenStatusSourceProvider != null;
    this.seenStatusSourceProvider = seenStatusSourceProvider;
    assert tutorialShownFlagProvider != null;
    this.tutorialShownFlagProvider = tutorialShownFlagProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert errorReporterProvider != null;
    this.errorReporterProvider = errorReporterProvider;
    assert discoveryServiceProvider != null;
    this.discoveryServiceProvider = discoveryServiceProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * A static factory that passes every argument, in the same order, to the constructor. Any change
   * to the dependency list must be mirrored in the fields, the constructor, here and in
   * injectMembers.
   */
  public static MembersInjector<NearbyActiveFragment> create(
      MembersInjector<RxFragment> baseInjector,
      Provider<ObservableValue<Boolean>> emptyStateSubjectProvider,
      Provider<ObservableValue<Boolean>> loadingFlagProvider,
      Provider<ObservableValue<Boolean>> refreshFlagProvider,
      Provider<Picasso> chatManagerProvider,
      Provider<ObservableValue<String>> searchStateSubjectProvider,
      Provider<Preference<String>> locationSourceProvider,
      Provider<ObservableValue<Boolean>> perfFlagProvider,
      Provider<ObservableValue<Integer>> maxAgeSubjectProvider,
      Provider<ObservableValue<Integer>> minAgeSubjectProvider,
      Provider<ObservableValue<Integer>> sortSubjectProvider,
      Provider<ObservableValue<Integer>> filterSubjectProvider,
      Provider<Preference<Long>> userIdSubjectProvider,
      Provider<Picasso> chatPreloaderProvider,
      Provider<Preference<String>> seenStatusSourceProvider,
      Provider<Preference<Boolean>> tutorialShownFlagProvider,
      Provider<MintApiRepository> apiServiceProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<ErrorHandler> errorReporterProvider,
      Provider<NearbyDiscoveryManager> discoveryServiceProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<SyncManager> preferencesProvider,
      Provider<Resources> resourcesProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<SpringSystem> imageLoaderProvider,
      Provider<ElapsedClock> userRepositoryProvider) {  
    return new NearbyActiveFragmentMembersInjector(
        baseInjector,
        emptyStateSubjectProvider,
        loadingFlagProvider,
        refreshFlagProvider,
        chatManagerProvider,
        searchStateSubjectProvider,
        locationSourceProvider,
        perfFlagProvider,
        maxAgeSubjectProvider,
        minAgeSubjectProvider,
        sortSubjectProvider,
        filterSubjectProvider,
        userIdSubjectProvider,
        chatPreloaderProvider,
        seenStatusSourceProvider,
        tutorialShownFlagProvider,
        apiServiceProvider,
        contentResolverProvider,
        errorReporterProvider,
        discoveryServiceProvider,
        localBroadcastManagerProvider,
        preferencesProvider,
        resourcesProvider,
        refWatcherProvider,
        imageLoaderProvider,
        userRepositoryProvider);
  }

  @Override
  public void injectMembers(NearbyActiveFragment instance) {
    // Throws before the base injector or any field is touched, so a null instance causes no
    // partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injection runs first, so this class's assignments happen after the base
    // fields are in place.
    baseInjector.injectMembers(instance);
    // Each provider's get() is called once per injection, in this order. An exception from one
    // leaves the earlier fields set and the later ones unchanged. The fields are assigned
    // directly, so they cannot be private in NearbyActiveFragment.
    instance.emptyStateSubject = emptyStateSubjectProvider.get();
    instance.loadingFlag = loadingFlagProvider.get();
    instance.refreshFlag = refreshFlagProvider.get();
    instance.chatManager = chatManagerProvider.get();
    instance.searchStateSubject = searchStateSubjectProvider.get();
    instance.locationSource = locationSourceProvider.get();
    instance.perfFlag = perfFlagProvider.get();
    instance.maxAgeSubject = maxAgeSubjectProvider.get();
    instance.minAgeSubject = minAgeSubjectProvider.get();
    instance.sortSubject = sortSubjectProvider.get();
    instance.filterSubject = filterSubjectProvider.get();
    instance.userIdSubject = userIdSubjectProvider.get();
    instance.chatPreloader = chatPreloaderProvider.get();
    instance.seenStatusSource = seenStatusSourceProvider.get();
    instance.tutorialShownFlag = tutorialShownFlagProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.errorReporter = errorReporterProvider.get();
    instance.discoveryService = discoveryServiceProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.resources = resourcesProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    // After this last assignment, all 25 provider-backed fields of the instance have been filled
    // for this injection.
    instance.userRepository = userRepositoryProvider.get();
  }
}

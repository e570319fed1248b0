/*
 * Fills the dependency fields of a BaseProfileFragment, following Dagger's MembersInjector
 * contract, from one RxFragment MembersInjector and sixteen providers. The constructor and the
 * static create method only store these; all the work happens in injectMembers. That method first
 * passes the instance to the RxFragment injector, then takes one value from each provider and
 * writes it into the matching field. The MeFragment and ProfileFragment injectors take a
 * MembersInjector<BaseProfileFragment> and call it before they set their own fields, so this step
 * runs in the middle of their injection.
 */
package me.mint.ui.profile;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.spotify.SpotifyRepository;

public final class BaseProfileFragmentMembersInjector implements MembersInjector<BaseProfileFragment> {
  private final MembersInjector<RxFragment> supertypeInjector;
  /**
   * The six ObservableValue<Integer> providers share one type and are told apart only by position:
   * in order they fill photoWidth, photoHeight, interestsPerPage, instagramPhotosPerPage,
   * spotifyTracksPerPage and detailsPageSize. Swapping two constructor arguments still compiles
   * but sends each value to a different field.
   */
  private final Provider<ObservableValue<Integer>> primaryIntProvider;
  private final Provider<ObservableValue<Integer>> secondaryIntProvider;
  private final Provider<ObservableValue<Integer>> tertiaryIntProvider;
  private final Provider<ObservableValue<Integer>> quaternaryIntProvider;
  private final Provider<ObservableValue<Integer>> quinaryIntProvider;
  private final Provider<ObservableValue<Integer>> senaryIntProvider;
  /**
   * The three Picasso providers also share a type: A fills interestsImageLoader, B fills
   * imageLoader and C fills interestsBus. Only argument order keeps them apart.
   */
  private final Provider<Picasso> picassoProviderA;
  private final Provider<Picasso> picassoProviderB;
  private final Provider<Picasso> picassoProviderC;
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<SpotifyRepository> spotifyProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<LocalBroadcastManager> contentProvider;
  private final Provider<ErrorHandler> appProvider;

  public BaseProfileFragmentMembersInjector(MembersInjector<RxFragment> supertypeInjector, Provider<ObservableValue<Integer>> primaryIntProvider, Provider<ObservableValue<Integer>> secondaryIntProvider, Provider<ObservableValue<Integer>> tertiaryIntProvider, Provider<ObservableValue<Integer>> quaternaryIntProvider, Provider<ObservableValue<Integer>> quinaryIntProvider, Provider<ObservableValue<Integer>> senaryIntProvider, Provider<Picasso> picassoProviderA, Provider<Picasso> picassoProviderB, Provider<Picasso> picassoProviderC, Provider<SyncManager> syncManagerProvider, Provider<RefWatcher> refWatcherProvider, Provider<SpotifyRepository> spotifyProvider, Provider<Resources> resourcesProvider, Provider<ContentResolver> contentResolverProvider, Provider<LocalBroadcastManager> contentProvider, Provider<ErrorHandler> appProvider) {
    // These asserts only run when assertions are enabled. With assertions off, a null provider is
    // stored anyway and shows up later as a NullPointerException, when injectMembers calls get on
    // it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert primaryIntProvider != null;
    this.primaryIntProvider = primaryIntProvider;
    assert secondaryIntProvider != null;
    this.secondaryIntProvider = secondaryIntProvider;
    assert tertiaryIntProvider != null;
    this.tertiaryIntProvider = tertiaryIntProvider;
    assert quaternaryIntProvider != null;
    this.quaternaryIntProvider = quaternaryIntProvider;
    assert quinaryIntProvider != null;
    this.quinaryIntProvider = quinaryIntProvider;
    assert senaryIntProvider != null;
    this.senaryIntProvider = senaryIntProvider;
    assert picassoProviderA != null;
    this.picassoProviderA = picassoProviderA;
    assert picassoProviderB != null;
    this.picassoProviderB = picassoProviderB;
    assert picassoProviderC != null;
    this.picassoProviderC = picassoProviderC;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert spotifyProvider != null;
    this.spotifyProvider = spotifyProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert contentProvider != null;
    this.contentProvider = contentProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  /**
   * Static factory that does the same work as the constructor but returns the MembersInjector
   * interface type, so callers do not depend on this concrete class.
   */
  public static MembersInjector<BaseProfileFragment> create(MembersInjector<RxFragment> supertypeInjector, Provider<ObservableValue<Integer>> primaryIntProvider, Provider<ObservableValue<Integer>> secondaryIntProvider, Provider<ObservableValue<Integer>> tertiaryIntProvider, Provider<ObservableValue<Integer>> quaternaryIntProvider, Provider<ObservableValue<Integer>> quinaryIntProvider, Provider<ObservableValue<Integer>> senaryIntProvider, Provider<Picasso> picassoProviderA, Provider<Picasso> picassoProviderB, Provider<Picasso> picassoProviderC, Provider<SyncManager> syncManagerProvider, Provider<RefWatcher> refWatcherProvider, Provider<SpotifyRepository> spotifyProvider, Provider<Resources> resourcesProvider, Provider<ContentResolver> contentResolverProvider, Provider<LocalBroadcastManager> contentProvider, Provider<ErrorHandler> appProvider) {
    return new BaseProfileFragmentMembersInjector(supertypeInjector, primaryIntProvider, secondaryIntProvider, tertiaryIntProvider, quaternaryIntProvider, quinaryIntProvider, senaryIntProvider, picassoProviderA, picassoProviderB, picassoProviderC, syncManagerProvider, refWatcherProvider, spotifyProvider, resourcesProvider, contentResolverProvider, contentProvider, appProvider);
  }

  @Override
  public void injectMembers(BaseProfileFragment instance) {
    // The null check runs before the supertype injector or any provider is touched, so a null
    // target leaves every provider uncalled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injection comes first. After it, each provider is queried exactly once per
    // call, in the order the fields are declared.
    supertypeInjector.injectMembers(instance);
    instance.photoWidth = primaryIntProvider.get();
    instance.photoHeight = secondaryIntProvider.get();
    instance.interestsPerPage = tertiaryIntProvider.get();
    instance.instagramPhotosPerPage = quaternaryIntProvider.get();
    instance.spotifyTracksPerPage = quinaryIntProvider.get();
    instance.detailsPageSize = senaryIntProvider.get();
    instance.interestsImageLoader = picassoProviderA.get();
    instance.imageLoader = picassoProviderB.get();
    instance.interestsBus = picassoProviderC.get();
    // Several field names do not follow their provider names: syncManagerProvider fills
    // interestRepository, contentProvider fills requestCache and appProvider fills errorReporter.
    // Match by declared type when changing either side.
    instance.interestRepository = syncManagerProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.spotifyRepository = spotifyProvider.get();
    instance.resources = resourcesProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.requestCache = contentProvider.get();
    instance.errorReporter = appProvider.get();
  }
}

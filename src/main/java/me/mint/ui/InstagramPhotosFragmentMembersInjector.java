/*
 * Fills the injectable fields of an InstagramPhotosFragment from fifteen injected sources: a
 * parent injector plus fourteen providers. The constructor and the static create take the same
 * arguments in the same order and keep them in final fields. injectMembers rejects a null
 * fragment, runs the parent injector for the RxFragment fields, and then calls get on each
 * provider once, in declaration order, assigning each result to one fragment field. Several
 * providers share a type, so the position of each argument is the only thing that ties it to its
 * field.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.gtm.Analytics;
import me.mint.data.instagram.InstagramRepository;

/**
 * Holds providers rather than values, so each call to injectMembers asks the bindings again.
 */
public final class InstagramPhotosFragmentMembersInjector implements MembersInjector<InstagramPhotosFragment> {
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector;
  /**
   * Feeds the fragment's userIdPref field, not a field named for captions.
   */
  private final Provider<Preference<String>> captionProvider;
  /**
   * The Picasso instance from this provider is stored in the fragment's bus field.
   */
  private final Provider<Picasso> picassoProvider;
  private final Provider<Preference<Boolean>> flagProvider;
  /**
   * stateProvider and searchQueryProvider have the same type, ObservableValue<String>; swapping
   * them still compiles, so only their order keeps availabilityStatus and accessTokenPref apart.
   */
  private final Provider<ObservableValue<String>> stateProvider;
  private final Provider<ObservableValue<String>> searchQueryProvider;
  private final Provider<ObservableValue<Integer>> integerStateProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  /**
   * Supplies an ErrorHandler, which ends up in the fragment's errorReporter field.
   */
  private final Provider<ErrorHandler> eventBusProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<ContentResolver> contentResolverProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<MintApiRepository> apiClientProvider;
  private final Provider<LocalBroadcastManager> broadcastManagerProvider;
  private final Provider<InstagramRepository> instagramRepositoryProvider;

  /**
   * Parameter order matches the field order and the assignment order in injectMembers; adding or
   * reordering a dependency means changing all three together, and create as well.
   */
  public InstagramPhotosFragmentMembersInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector,
      Provider<Preference<String>> captionProvider,
      Provider<Picasso> picassoProvider,
      Provider<Preference<Boolean>> flagProvider,
      Provider<ObservableValue<String>> stateProvider,
      Provider<ObservableValue<String>> searchQueryProvider,
      Provider<ObservableValue<Integer>> integerStateProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ErrorHandler> eventBusProvider,
      Provider<Resources> resourcesProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<Analytics> analyticsProvider,
      Provider<MintApiRepository> apiClientProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<InstagramRepository> instagramRepositoryProvider) {
    // The asserts are checked only when assertions are enabled at run time; otherwise the
    // references are stored unchecked.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert captionProvider != null;
    this.captionProvider = captionProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert flagProvider != null;
    this.flagProvider = flagProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert searchQueryProvider != null;
    this.searchQueryProvider = searchQueryProvider;
    assert integerStateProvider != null;
    this.integerStateProvider = integerStateProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert broadcastManagerProvider != null;
    this.broadcastManagerProvider = broadcastManagerProvider;
    assert instagramRepositoryProvider != null;
    this.instagramRepositoryProvider = instagramRepositoryProvider;
  }

  /**
   * Static factory with the constructor's signature; it adds no checks of its own.
   */
  public static MembersInjector<InstagramPhotosFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector,
      Provider<Preference<String>> captionProvider,
      Provider<Picasso> picassoProvider,
      Provider<Preference<Boolean>> flagProvider,
      Provider<ObservableValue<String>> stateProvider,
      Provider<ObservableValue<String>> searchQueryProvider,
      Provider<ObservableValue<Integer>> integerStateProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<ErrorHandler> eventBusProvider,
      Provider<Resources> resourcesProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<Analytics> analyticsProvider,
      Provider<MintApiRepository> apiClientProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<InstagramRepository> instagramRepositoryProvider) {
    return new InstagramPhotosFragmentMembersInjector(
        superInjector,
        captionProvider,
        picassoProvider,
        flagProvider,
        stateProvider,
        searchQueryProvider,
        integerStateProvider,
        refWatcherProvider,
        eventBusProvider,
        resourcesProvider,
        contentResolverProvider,
        analyticsProvider,
        apiClientProvider,
        broadcastManagerProvider,
        instagramRepositoryProvider);
  }

  /**
   * Each get call happens on every injection, so whether two fragments share an object depends on
   * how the binding is scoped.
   */
  @Override
  public void injectMembers(InstagramPhotosFragment instance) {
    // Fails fast with a message before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector goes first, so the fields RxFragment declares are set before this
    // fragment's own fields.
    superInjector.injectMembers(instance);
    // captionProvider supplies the Preference<String> stored as userIdPref.
    instance.userIdPref = captionProvider.get();
    instance.bus = picassoProvider.get();
    instance.photoAddedFlag = flagProvider.get();
    instance.availabilityStatus = stateProvider.get();
    // searchQueryProvider's value becomes accessTokenPref, while stateProvider's value on the line
    // above becomes availabilityStatus.
    instance.accessTokenPref = searchQueryProvider.get();
    // The ObservableValue<Integer> from integerStateProvider is kept as columnCountPref.
    instance.columnCountPref = integerStateProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    // The ErrorHandler from eventBusProvider becomes errorReporter.
    instance.errorReporter = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.tracker = analyticsProvider.get();
    // The shared API repository is stored under the name photoService.
    instance.photoService = apiClientProvider.get();
    instance.localBroadcastManager = broadcastManagerProvider.get();
    // Last of fourteen assignments; the fragment is fully filled only once this line returns.
    instance.instagramService = instagramRepositoryProvider.get();
  }
}

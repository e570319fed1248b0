/*
 * Fills the injectable fields of a FacebookPhotosFragment through Dagger's MembersInjector
 * interface. The constructor, or the static create factory, stores one injector for the RxFragment
 * superclass and eleven providers. injectMembers then runs the superclass injector and assigns
 * each field from its provider's get(). All fields are final, so one instance holds no per-call
 * state and can inject any number of fragments, asking every provider again on each call.
 */
package me.mint.ui;

import android.content.ContentResolver;
import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.facebook.FacebookRepository;

public final class FacebookPhotosFragmentInjector
    implements dagger.MembersInjector<FacebookPhotosFragment> {
  /**
   * Injector for the fields declared in RxFragment; it runs before any of this class's own
   * assignments.
   */
  private final dagger.MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector;
  private final javax.inject.Provider<Preference<String>> stringValueProvider;
  /**
   * Supplies the Picasso instance that is written to the fragment's bus field.
   */
  private final javax.inject.Provider<Picasso> eventBusProvider;
  private final javax.inject.Provider<Preference<Boolean>> booleanValueProvider;
  /**
   * Supplies the ObservableValue<String> stored in loginState, which differs in type from the
   * Preference<String> that stringValueProvider supplies.
   */
  private final javax.inject.Provider<ObservableValue<String>> stringPrefProvider;
  private final javax.inject.Provider<RefWatcher> refWatcherProvider;
  private final javax.inject.Provider<ErrorHandler> errorHandlerProvider;
  private final javax.inject.Provider<ContentResolver> contentResolverProvider;
  private final javax.inject.Provider<Resources> resourcesProvider;
  /**
   * Supplies the LocalBroadcastManager placed in the localBroadcastManager field.
   */
  private final javax.inject.Provider<android.support.v4.content.LocalBroadcastManager> supportContextProvider;
  private final javax.inject.Provider<FacebookRepository> facebookRepositoryProvider;
  private final javax.inject.Provider<MintApiRepository> apiServiceProvider;

  public FacebookPhotosFragmentInjector(
      dagger.MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector,
      javax.inject.Provider<Preference<String>> stringValueProvider,
      javax.inject.Provider<Picasso> eventBusProvider,
      javax.inject.Provider<Preference<Boolean>> booleanValueProvider,
      javax.inject.Provider<ObservableValue<String>> stringPrefProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ContentResolver> contentResolverProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<android.support.v4.content.LocalBroadcastManager> supportContextProvider,
      javax.inject.Provider<FacebookRepository> facebookRepositoryProvider,
      javax.inject.Provider<MintApiRepository> apiServiceProvider) {
    // assert only runs when the JVM has assertions enabled. With them off, a null argument is
    // stored and the failure shows up as a NullPointerException at the first injectMembers call
    // that uses it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert stringValueProvider != null;
    this.stringValueProvider = stringValueProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert booleanValueProvider != null;
    this.booleanValueProvider = booleanValueProvider;
    assert stringPrefProvider != null;
    this.stringPrefProvider = stringPrefProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert supportContextProvider != null;
    this.supportContextProvider = supportContextProvider;
    assert facebookRepositoryProvider != null;
    this.facebookRepositoryProvider = facebookRepositoryProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory that passes its arguments unchanged and in the same order to the constructor;
   * the result is typed only as the MembersInjector interface.
   */
  public static dagger.MembersInjector<FacebookPhotosFragment> create(
      dagger.MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector,
      javax.inject.Provider<Preference<String>> stringValueProvider,
      javax.inject.Provider<Picasso> eventBusProvider,
      javax.inject.Provider<Preference<Boolean>> booleanValueProvider,
      javax.inject.Provider<ObservableValue<String>> stringPrefProvider,
      javax.inject.Provider<RefWatcher> refWatcherProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider,
      javax.inject.Provider<ContentResolver> contentResolverProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<android.support.v4.content.LocalBroadcastManager> supportContextProvider,
      javax.inject.Provider<FacebookRepository> facebookRepositoryProvider,
      javax.inject.Provider<MintApiRepository> apiServiceProvider) {
    return
        new FacebookPhotosFragmentInjector(
            parentInjector,
            stringValueProvider,
            eventBusProvider,
            booleanValueProvider,
            stringPrefProvider,
            refWatcherProvider,
            errorHandlerProvider,
            contentResolverProvider,
            resourcesProvider,
            supportContextProvider,
            facebookRepositoryProvider,
            apiServiceProvider);
  }

  @Override
  public void injectMembers(FacebookPhotosFragment instance) {
    // Rejects null up front with an explicit message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first, so the RxFragment part is already injected when the subclass
    // fields are assigned; moving this line down would reverse that order.
    parentInjector.injectMembers(instance);
    // get() is invoked on every call, so each fragment receives whatever the provider returns at
    // that moment. Whether instances are shared between fragments is up to the providers.
    instance.userId = stringValueProvider.get();
    instance.bus = eventBusProvider.get();
    instance.photoAdded = booleanValueProvider.get();
    instance.loginState = stringPrefProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.errorReporter = errorHandlerProvider.get();
    instance.contentResolver = contentResolverProvider.get();
    instance.resources = resourcesProvider.get();
    instance.localBroadcastManager = supportContextProvider.get();
    // facebookApi takes the FacebookRepository and profileApi the MintApiRepository; their types
    // differ, so swapping them would not compile.
    instance.facebookApi = facebookRepositoryProvider.get();
    instance.profileApi = apiServiceProvider.get();
  }
}

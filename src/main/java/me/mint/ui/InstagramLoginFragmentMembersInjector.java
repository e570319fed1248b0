/*
 * Fills the injectable fields of an InstagramLoginFragment from Dagger providers. A caller builds
 * the injector once through create or the constructor, passing a parent injector and seven
 * providers. Each injectMembers call first lets the parent injector fill the fields that
 * RxFragment declares, then asks every provider for a value and assigns it to the matching
 * fragment field. Providers are stored, not values, so each injection pulls fresh results from the
 * bindings.
 */
package me.mint.ui;

import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.api.MintApiRepository;

/**
 * The fields are never reassigned after construction, so one injector can serve any number of
 * fragments.
 */
public final class InstagramLoginFragmentMembersInjector implements MembersInjector<InstagramLoginFragment> {
  private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector;
  private final Provider<ObservableValue<String>> searchStateProvider;
  private final Provider<MintApiRepository> apiClientProvider;
  private final Provider<SyncManager> userSessionProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<String> stringProvider;
  private final Provider<Preference<String>> preferenceProvider;

  public InstagramLoginFragmentMembersInjector(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector,
      Provider<ObservableValue<String>> searchStateProvider,
      Provider<MintApiRepository> apiClientProvider,
      Provider<SyncManager> userSessionProvider,
      Provider<Resources> resourcesProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<String> stringProvider,
      Provider<Preference<String>> preferenceProvider) {
    // Each assert runs only when the JVM has assertions enabled; with them off, a null argument is
    // stored as is.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert searchStateProvider != null;
    this.searchStateProvider = searchStateProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and only forwards them.
   */
  public static MembersInjector<InstagramLoginFragment> create(
      MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> superInjector,
      Provider<ObservableValue<String>> searchStateProvider,
      Provider<MintApiRepository> apiClientProvider,
      Provider<SyncManager> userSessionProvider,
      Provider<Resources> resourcesProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<String> stringProvider,
      Provider<Preference<String>> preferenceProvider) {
    return new InstagramLoginFragmentMembersInjector(
        superInjector,
        searchStateProvider,
        apiClientProvider,
        userSessionProvider,
        resourcesProvider,
        refWatcherProvider,
        stringProvider,
        preferenceProvider);
  }

  @Override
  public void injectMembers(InstagramLoginFragment instance) {
    // The null check comes before any provider is touched, so a null fragment leaves nothing
    // half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injection runs before the fragment's own fields are set.
    superInjector.injectMembers(instance);
    // The provider named for search state fills accessTokenStore; which object that is depends on
    // the binding behind it.
    instance.accessTokenStore = searchStateProvider.get();
    instance.instagramApi = apiClientProvider.get();
    instance.sessionService = userSessionProvider.get();
    instance.resources = resourcesProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    // Provider<String> carries no other type information, so the binding behind stringProvider
    // alone decides which string becomes clientId.
    instance.clientId = stringProvider.get();
    instance.redirectUriProvider = preferenceProvider.get();
  }
}

/*
 * Fills the five dependency fields of an existing InstagramRepository from providers: the redirect
 * URI holder, the Instagram service, the profile API, the content store and the content resolver.
 * Each provider is read once per injectMembers call, so a fresh value is fetched every time an
 * instance is injected. The repository's methods dereference these fields, so injection must
 * finish before sync, storeMedia or fetchSelfMedia run.
 */
package me.mint.data.instagram;

import android.content.ContentResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.instagram.api.InstagramService;

public final class InstagramRepositoryMembersInjector
    implements MembersInjector<InstagramRepository> {
  private final Provider<ObservableValue<String>> redirectUriProvider;

  private final Provider<InstagramService> serviceProvider;

  private final Provider<MintApiRepository> apiProvider;

  private final Provider<ContentStore> dbProvider;

  private final Provider<ContentResolver> resolverProvider;

  public InstagramRepositoryMembersInjector(
      Provider<ObservableValue<String>> redirectUriProvider,
      Provider<InstagramService> serviceProvider,
      Provider<MintApiRepository> apiProvider,
      Provider<ContentStore> dbProvider,
      Provider<ContentResolver> resolverProvider) {
    // These null checks are asserts, which run only when assertions are enabled. Otherwise a null
    // provider passes through and fails only when injectMembers calls get on it.
    assert redirectUriProvider != null;
    this.redirectUriProvider = redirectUriProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert resolverProvider != null;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public void injectMembers(InstagramRepository instance) {
    // Rejecting a null instance up front means no provider is queried and no field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((InstagramRepository) instance).redirectUri = redirectUriProvider.get();
    ((InstagramRepository) instance).service = serviceProvider.get();
    ((InstagramRepository) instance).profileApi = apiProvider.get();
    ((InstagramRepository) instance).database = dbProvider.get();
    ((InstagramRepository) instance).resolver = resolverProvider.get();
  }

  public static MembersInjector<InstagramRepository> create(
      Provider<ObservableValue<String>> redirectUriProvider,
      Provider<InstagramService> serviceProvider,
      Provider<MintApiRepository> apiProvider,
      Provider<ContentStore> dbProvider,
      Provider<ContentResolver> resolverProvider) {
    return new InstagramRepositoryMembersInjector(
        redirectUriProvider, serviceProvider, apiProvider, dbProvider, resolverProvider);
  }
}

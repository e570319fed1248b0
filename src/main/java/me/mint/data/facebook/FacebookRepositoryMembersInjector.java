/*
 * Fills the package-private accessTokenHolder and service fields of an existing FacebookRepository
 * from two providers. Both providers are asked afresh on every injectMembers call, so whether
 * repositories share a holder or service depends on what those providers return.
 */
package me.mint.data.facebook;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.facebook.api.FacebookService;
import me.mint.ObservableValue;

public final class FacebookRepositoryMembersInjector implements MembersInjector<FacebookRepository> {
  private final Provider<ObservableValue<String>> accessTokenHolderProvider;
  private final Provider<FacebookService> serviceProvider;

  public FacebookRepositoryMembersInjector(
      Provider<ObservableValue<String>> accessTokenHolderProvider,
      Provider<FacebookService> serviceProvider) {
    assert accessTokenHolderProvider != null;
    this.accessTokenHolderProvider = accessTokenHolderProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(FacebookRepository instance) {
    if (instance == null) {
      // Fails with a descriptive message before any provider is consulted.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Until both assignments run, the repository's request methods would dereference null fields.
    instance.accessTokenHolder = accessTokenHolderProvider.get();
    instance.service = serviceProvider.get();
  }

  public static MembersInjector<FacebookRepository> create(
      Provider<ObservableValue<String>> accessTokenHolderProvider,
      Provider<FacebookService> serviceProvider) {
    return new FacebookRepositoryMembersInjector(accessTokenHolderProvider, serviceProvider);
  }
}

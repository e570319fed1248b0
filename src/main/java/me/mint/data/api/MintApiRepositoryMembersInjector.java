/*
 * Populates the twelve injectable fields of a MintApiRepository from twelve Providers held here.
 * The providers are fixed once, through create or the constructor. injectMembers then calls get on
 * each whenever a repository is injected, so every injection receives whatever the providers
 * return at that moment. MintApiRepository's methods read these fields on every call, so none of
 * them works before injection has run.
 */
package me.mint.data.api;

import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.api.rest.v1.MintService;

public final class MintApiRepositoryMembersInjector implements MembersInjector<MintApiRepository> {
  /**
   * Held as Providers rather than instances, so each lookup waits until injectMembers runs.
   */
  private final Provider<Resources> resources;
  private final Provider<Preference<String>> tokenProvider;
  private final Provider<ObservableValue<Integer>> avatarSizeProvider;
  private final Provider<ObservableValue<String>> instagramTokenProvider;
  private final Provider<ObservableValue<Integer>> interestAvatarSizeProvider;
  private final Provider<ObservableValue<Integer>> spotifyAvatarSizeProvider;
  private final Provider<Preference<Float>> latitudeProvider;
  private final Provider<Preference<Float>> longitudeProvider;
  private final Provider<MintService> mintService;
  private final Provider<ObservableValue<Integer>> mutualFriendAvatarSizeProvider;
  private final Provider<ObservableValue<Integer>> pictureHeightProvider;
  private final Provider<ObservableValue<Integer>> pictureWidthProvider;
  
  /**
   * Six parameters share the type Provider<ObservableValue<Integer>> and two share
   * Provider<Preference<Float>>. Swapping any of them still compiles but feeds wrong values. create takes
   * the same order.
   */
  public MintApiRepositoryMembersInjector(Provider<Resources> resources, Provider<Preference<String>> tokenProvider, Provider<ObservableValue<Integer>> avatarSizeProvider, Provider<ObservableValue<String>> instagramTokenProvider, Provider<ObservableValue<Integer>> interestAvatarSizeProvider, Provider<ObservableValue<Integer>> spotifyAvatarSizeProvider, Provider<Preference<Float>> latitudeProvider, Provider<Preference<Float>> longitudeProvider, Provider<MintService> mintService, Provider<ObservableValue<Integer>> mutualFriendAvatarSizeProvider, Provider<ObservableValue<Integer>> pictureHeightProvider, Provider<ObservableValue<Integer>> pictureWidthProvider) {  
    // Java asserts run only when enabled; otherwise a null provider is stored, and injectMembers
    // later throws NullPointerException at its get call.
    assert resources != null;
    this.resources = resources;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert avatarSizeProvider != null;
    this.avatarSizeProvider = avatarSizeProvider;
    assert instagramTokenProvider != null;
    this.instagramTokenProvider = instagramTokenProvider;
    assert interestAvatarSizeProvider != null;
    this.interestAvatarSizeProvider = interestAvatarSizeProvider;
    assert spotifyAvatarSizeProvider != null;
    this.spotifyAvatarSizeProvider = spotifyAvatarSizeProvider;
    assert latitudeProvider != null;
    this.latitudeProvider = latitudeProvider;
    assert longitudeProvider != null;
    this.longitudeProvider = longitudeProvider;
    assert mintService != null;
    this.mintService = mintService;
    assert mutualFriendAvatarSizeProvider != null;
    this.mutualFriendAvatarSizeProvider = mutualFriendAvatarSizeProvider;
    assert pictureHeightProvider != null;
    this.pictureHeightProvider = pictureHeightProvider;
    assert pictureWidthProvider != null;
    this.pictureWidthProvider = pictureWidthProvider;
  }

  /**
   * Returns a new injector on each call; nothing is cached.
   */
  public static MembersInjector<MintApiRepository> create(Provider<Resources> resources, Provider<Preference<String>> tokenProvider, Provider<ObservableValue<Integer>> avatarSizeProvider, Provider<ObservableValue<String>> instagramTokenProvider, Provider<ObservableValue<Integer>> interestAvatarSizeProvider, Provider<ObservableValue<Integer>> spotifyAvatarSizeProvider, Provider<Preference<Float>> latitudeProvider, Provider<Preference<Float>> longitudeProvider, Provider<MintService> mintService, Provider<ObservableValue<Integer>> mutualFriendAvatarSizeProvider, Provider<ObservableValue<Integer>> pictureHeightProvider, Provider<ObservableValue<Integer>> pictureWidthProvider) {  
    return new MintApiRepositoryMembersInjector(resources, tokenProvider, avatarSizeProvider, instagramTokenProvider, interestAvatarSizeProvider, spotifyAvatarSizeProvider, latitudeProvider, longitudeProvider, mintService, mutualFriendAvatarSizeProvider, pictureHeightProvider, pictureWidthProvider);
  }

  @Override
  public void injectMembers(MintApiRepository instance) {  
    // Checked before any provider is consulted, so a null instance causes no get calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow the constructor's parameter order, not MintApiRepository's field order. A
    // provider that throws leaves the fields after it unset, while the earlier ones stay assigned.
    instance.resources = resources.get();
    // Stores the Preference object itself; the repository calls get on it for each request rather
    // than keeping a copy of the token.
    instance.tokenProvider = tokenProvider.get();
    instance.avatarSizeProvider = avatarSizeProvider.get();
    instance.instagramTokenProvider = instagramTokenProvider.get();
    instance.interestAvatarSizeProvider = interestAvatarSizeProvider.get();
    instance.spotifyAvatarSizeProvider = spotifyAvatarSizeProvider.get();
    // Latitude and longitude come from separate providers of the same type, and the nearby methods
    // pass them in that order.
    instance.latitudeProvider = latitudeProvider.get();
    instance.longitudeProvider = longitudeProvider.get();
    // The service comes from its own provider, not from anything passed to MintApiRepository's
    // constructor.
    instance.mintService = mintService.get();
    instance.mutualFriendAvatarSizeProvider = mutualFriendAvatarSizeProvider.get();
    instance.pictureHeightProvider = pictureHeightProvider.get();
    // Width is assigned last here, although every repository call passes width before height.
    instance.pictureWidthProvider = pictureWidthProvider.get();
  }
}

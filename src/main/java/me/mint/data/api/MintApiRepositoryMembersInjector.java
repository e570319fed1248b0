package me.mint.data.api;

import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.api.rest.v1.MintService;

/**
 * Calls each provider's get() once per field per injection and stores the result directly in the
 * repository.
 */
public final class MintApiRepositoryMembersInjector implements MembersInjector<MintApiRepository> {
  private final Provider<Resources> resources;
  private final Provider<Preference<String>> tokenProvider;
  private final Provider<ObservableValue<Integer>> countProvider;
  private final Provider<ObservableValue<String>> instagramTokenProvider;
  private final Provider<ObservableValue<Integer>> sizeProvider;
  private final Provider<ObservableValue<Integer>> pageProvider;
  private final Provider<Preference<Float>> latitudeProvider;
  private final Provider<Preference<Float>> longitudeProvider;
  private final Provider<MintService> mintService;
  private final Provider<ObservableValue<Integer>> friendsLimitProvider;
  private final Provider<ObservableValue<Integer>> ageMaxProvider;
  private final Provider<ObservableValue<Integer>> ageMinProvider;
  
  /**
   * Six parameters share the type Provider<ObservableValue<Integer>> and two share
   * Provider<Preference<Float>>. Swapping any of them still compiles but feeds wrong values. create takes
   * the same order.
   */
  public MintApiRepositoryMembersInjector(Provider<Resources> resources, Provider<Preference<String>> tokenProvider, Provider<ObservableValue<Integer>> countProvider, Provider<ObservableValue<String>> instagramTokenProvider, Provider<ObservableValue<Integer>> sizeProvider, Provider<ObservableValue<Integer>> pageProvider, Provider<Preference<Float>> latitudeProvider, Provider<Preference<Float>> longitudeProvider, Provider<MintService> mintService, Provider<ObservableValue<Integer>> friendsLimitProvider, Provider<ObservableValue<Integer>> ageMaxProvider, Provider<ObservableValue<Integer>> ageMinProvider) {  
    // Java assertions are off unless enabled. Without them a null provider only surfaces as a
    // NullPointerException in injectMembers.
    assert resources != null;
    this.resources = resources;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert countProvider != null;
    this.countProvider = countProvider;
    assert instagramTokenProvider != null;
    this.instagramTokenProvider = instagramTokenProvider;
    assert sizeProvider != null;
    this.sizeProvider = sizeProvider;
    assert pageProvider != null;
    this.pageProvider = pageProvider;
    assert latitudeProvider != null;
    this.latitudeProvider = latitudeProvider;
    assert longitudeProvider != null;
    this.longitudeProvider = longitudeProvider;
    assert mintService != null;
    this.mintService = mintService;
    assert friendsLimitProvider != null;
    this.friendsLimitProvider = friendsLimitProvider;
    assert ageMaxProvider != null;
    this.ageMaxProvider = ageMaxProvider;
    assert ageMinProvider != null;
    this.ageMinProvider = ageMinProvider;
  }

  public static MembersInjector<MintApiRepository> create(Provider<Resources> resources, Provider<Preference<String>> tokenProvider, Provider<ObservableValue<Integer>> countProvider, Provider<ObservableValue<String>> instagramTokenProvider, Provider<ObservableValue<Integer>> sizeProvider, Provider<ObservableValue<Integer>> pageProvider, Provider<Preference<Float>> latitudeProvider, Provider<Preference<Float>> longitudeProvider, Provider<MintService> mintService, Provider<ObservableValue<Integer>> friendsLimitProvider, Provider<ObservableValue<Integer>> ageMaxProvider, Provider<ObservableValue<Integer>> ageMinProvider) {  
    return new MintApiRepositoryMembersInjector(resources, tokenProvider, countProvider, instagramTokenProvider, sizeProvider, pageProvider, latitudeProvider, longitudeProvider, mintService, friendsLimitProvider, ageMaxProvider, ageMinProvider);
  }

  @Override
  public void injectMembers(MintApiRepository instance) {  
    // A null target fails at once, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resources = resources.get();
    instance.tokenProvider = tokenProvider.get();
    instance.countProvider = countProvider.get();
    instance.instagramTokenProvider = instagramTokenProvider.get();
    instance.sizeProvider = sizeProvider.get();
    instance.pageProvider = pageProvider.get();
    instance.latitudeProvider = latitudeProvider.get();
    instance.longitudeProvider = longitudeProvider.get();
    instance.mintService = mintService.get();
    instance.friendsLimitProvider = friendsLimitProvider.get();
    instance.ageMaxProvider = ageMaxProvider.get();
    instance.ageMinProvider = ageMinProvider.get();
  }
}

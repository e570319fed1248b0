/*
 * Dagger members injector that assigns the four @Inject Preference fields of FilterState, one from
 * each provider, writing the package-private fields directly from the same package.
 */
package me.mint.data.user.filter;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterState_MembersInjector implements MembersInjector<FilterState> {
  private final Provider<Preference<Integer>> ageRangeProvider;
  private final Provider<Preference<Integer>> distanceProvider;
  private final Provider<Preference<String>> lookingForProvider;
  private final Provider<Preference<Boolean>> onlineOnlyProvider;
  public FilterState_MembersInjector(
      Provider<Preference<Integer>> ageRangeProvider,
      Provider<Preference<Integer>> distanceProvider,
      Provider<Preference<String>> lookingForProvider,
      Provider<Preference<Boolean>> onlineOnlyProvider) {  
    // Each assert runs only when Java assertions are enabled; otherwise a null provider is
    // accepted and fails when injectMembers calls it.
    assert ageRangeProvider != null;
    this.ageRangeProvider = ageRangeProvider;
    assert distanceProvider != null;
    this.distanceProvider = distanceProvider;
    assert lookingForProvider != null;
    this.lookingForProvider = lookingForProvider;
    assert onlineOnlyProvider != null;
    this.onlineOnlyProvider = onlineOnlyProvider;
  }
  public static MembersInjector<FilterState> create(
      Provider<Preference<Integer>> ageRangeProvider,
      Provider<Preference<Integer>> distanceProvider,
      Provider<Preference<String>> lookingForProvider,
      Provider<Preference<Boolean>> onlineOnlyProvider) {  
    return new FilterState_MembersInjector(ageRangeProvider, distanceProvider, lookingForProvider, onlineOnlyProvider);
  }
  @Override
  public void injectMembers(FilterState instance) {
    // Rejecting null first gives a clear message instead of a failure on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so a provider that throws leaves earlier fields assigned and
    // later ones unassigned; injecting again asks every provider anew.
    instance.ageRange = ageRangeProvider.get();
    instance.distance = distanceProvider.get();
    instance.lookingFor = lookingForProvider.get();
    instance.onlineOnly = onlineOnlyProvider.get();
  }
}

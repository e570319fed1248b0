/*
 * Injects a NearbyActiveSearchStateFragment. The SearchStateFragment injector runs first, then the
 * fragment's searchStateSubject is set from one get() call on the stored provider.
 */
package me.mint.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.mint.ObservableValue;

public final class NearbyActiveSearchStateFragmentMembersInjector implements MembersInjector<NearbyActiveSearchStateFragment> {
  private final MembersInjector<SearchStateFragment> baseInjector;
  private final Provider<ObservableValue<String>> searchStateSubjectProvider;

  public NearbyActiveSearchStateFragmentMembersInjector(
      MembersInjector<SearchStateFragment> baseInjector,
      Provider<ObservableValue<String>> searchStateSubjectProvider) {  
    // Assertions run only when enabled. Otherwise a null provider is kept and fails at its get()
    // in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert searchStateSubjectProvider != null;
    this.searchStateSubjectProvider = searchStateSubjectProvider;
  }

  public static MembersInjector<NearbyActiveSearchStateFragment> create(
      MembersInjector<SearchStateFragment> baseInjector,
      Provider<ObservableValue<String>> searchStateSubjectProvider) {  
    return new NearbyActiveSearchStateFragmentMembersInjector(baseInjector, searchStateSubjectProvider);
  }

  @Override
  public void injectMembers(NearbyActiveSearchStateFragment instance) {
    // A null instance is refused before the base injector runs, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The NearbyActiveFragment injector takes its own ObservableValue<String> provider. Whether
    // both fragments see one object depends on what the two providers return, not on this class.
    instance.searchStateSubject = searchStateSubjectProvider.get();
  }
}

/*
 * Adapts FilterModule.provideAgeRange into a Dagger Factory for the age-range preference, whose
 * single stored integer carries both the lower and upper bound.
 */
package me.mint.data.user.filter;

import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls FilterModule.provideAgeRange on every get(), each time with a fresh RxSharedPreferences and fresh
 * Resources from their providers.
 */
public final class FilterModule_AgeRangeFactory implements Factory<Preference<Integer>> {
  private final FilterModule module;
  private final Provider<RxSharedPreferences> provider;
  private final Provider<Resources> resourcesProvider;
  public FilterModule_AgeRangeFactory(FilterModule module, Provider<RxSharedPreferences> provider, Provider<Resources> resourcesProvider) {  
    // These asserts run only with Java assertions enabled; with them off, a null module or
    // provider is stored and fails only at the first get().
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }
  @Override
  public Preference<Integer> get() {  
    // Arguments follow provideAgeRange's parameter order, preferences then resources; a null
    // result breaks the non-@Nullable contract and throws a NullPointerException.
    Preference<Integer> result = module.provideAgeRange(provider.get(), resourcesProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<Preference<Integer>> create(FilterModule module, Provider<RxSharedPreferences> provider, Provider<Resources> resourcesProvider) {  
    return new FilterModule_AgeRangeFactory(module, provider, resourcesProvider);
  }
}

/*
 * Dagger factory that produces FilterState through FilterModule.provideFilterState, passing it the
 * Application from its provider.
 */
package me.mint.data.user.filter;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterModule_ProvideFilterStateFactory implements Factory<FilterState> {
  private final FilterModule module;
  private final Provider<Application> provider;
  public FilterModule_ProvideFilterStateFactory(FilterModule module, Provider<Application> provider) {  
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  @Override
  public FilterState get() {  
    // The module constructs a new FilterState on each call and that constructor runs injection, so
    // every get() returns a distinct, already injected object.
    FilterState result = module.provideFilterState(provider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<FilterState> create(FilterModule module, Provider<Application> provider) {  
    return new FilterModule_ProvideFilterStateFactory(module, provider);
  }
}

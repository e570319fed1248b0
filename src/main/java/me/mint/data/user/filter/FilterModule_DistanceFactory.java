package me.mint.data.user.filter;

import android.content.res.Resources;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls FilterModule.provideDistance on every get(), each time with a fresh h_2 and fresh
 * Resources from their providers.
 */
public final class FilterModule_DistanceFactory implements Factory<g_2<Integer>> {
  private final FilterModule module;
  private final Provider<h_2> provider;
  private final Provider<Resources> resourcesProvider;
  public FilterModule_DistanceFactory(FilterModule module, Provider<h_2> provider, Provider<Resources> resourcesProvider) {  
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }
  @Override
  public g_2<Integer> get() {  
    g_2<Integer> result = module.provideDistance(provider.get(), resourcesProvider.get());
    // A null from the module becomes an immediate NullPointerException, because the binding is not
    // marked @Nullable.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<g_2<Integer>> create(FilterModule module, Provider<h_2> provider, Provider<Resources> resourcesProvider) {  
    return new FilterModule_DistanceFactory(module, provider, resourcesProvider);
  }
}

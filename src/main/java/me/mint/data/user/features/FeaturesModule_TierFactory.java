package me.mint.data.user.features;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls FeaturesModule.provideTier with a fresh value from the h_2 provider on every get().
 */
public final class FeaturesModule_TierFactory implements Factory<g_2<Integer>> {
  private final FeaturesModule module;
  private final Provider<h_2> provider;
  public FeaturesModule_TierFactory(FeaturesModule module, Provider<h_2> provider) {  
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  @Override
  public g_2<Integer> get() {  
    g_2<Integer> result = module.provideTier(provider.get());
    // A null from the module becomes an immediate NullPointerException, because the binding is not
    // marked @Nullable.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<g_2<Integer>> create(FeaturesModule module, Provider<h_2> provider) {  
    return new FeaturesModule_TierFactory(module, provider);
  }
}

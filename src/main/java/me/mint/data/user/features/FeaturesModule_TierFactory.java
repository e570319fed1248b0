/*
 * Dagger factory exposing FeaturesModule.provideTier, the integer tier preference whose fallback
 * for an unset key is defined in the module.
 */
package me.mint.data.user.features;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls FeaturesModule.provideTier with a fresh value from the RxSharedPreferences provider on every get().
 */
public final class FeaturesModule_TierFactory implements Factory<Preference<Integer>> {
  private final FeaturesModule module;
  private final Provider<RxSharedPreferences> provider;
  public FeaturesModule_TierFactory(FeaturesModule module, Provider<RxSharedPreferences> provider) {  
    // These asserts run only with Java assertions enabled; otherwise a null module or provider is
    // stored and fails only when get() is first called.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  @Override
  public Preference<Integer> get() {  
    Preference<Integer> result = module.provideTier(provider.get());
    // Rejects a null result because provideTier is not declared @Nullable, keeping the failure at
    // the binding rather than at the injection site.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  public static Factory<Preference<Integer>> create(FeaturesModule module, Provider<RxSharedPreferences> provider) {  
    return new FeaturesModule_TierFactory(module, provider);
  }
}

/*
 * A Dagger factory for the nearbyDiscoveryAlreadySeen preference. It stores the module and a
 * Provider of RxSharedPreferences. Each get() hands the current RxSharedPreferences to
 * DiscoveryModule.provideNearbyDiscoveryAlreadySeen, which asks for the key without a default
 * value.
 */
package me.mint.data.discovery;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.f2prateek.rx.preferences.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideNearbyDiscoveryAlreadySeenFactory implements Factory<Preference<Boolean>> {
  private static final boolean $assertionsOff;
  private final DiscoveryModule module;
  /**
   * Kept as a Provider, so building this factory does not require an RxSharedPreferences instance
   * to exist yet.
   */
  private final Provider<RxSharedPreferences> preferencesProvider;

  public ProvideNearbyDiscoveryAlreadySeenFactory(DiscoveryModule module, Provider<RxSharedPreferences> preferencesProvider) {  
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && preferencesProvider == null) {
      throw new AssertionError();
    }
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<Boolean> get() {  
    // RxSharedPreferences is fetched from its provider on every call, not once at construction.
    Preference<Boolean> result = module.provideNearbyDiscoveryAlreadySeen(preferencesProvider.get());
    // A null Preference from the module is turned into NullPointerException instead of reaching
    // the consumer.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creation point; it stores both arguments in a new factory without calling either.
   */
  public static Factory<Preference<Boolean>> create(DiscoveryModule module, Provider<RxSharedPreferences> preferencesProvider) {  
    return new ProvideNearbyDiscoveryAlreadySeenFactory(module, preferencesProvider);
  }

  static {
    $assertionsOff = true;
  }
}

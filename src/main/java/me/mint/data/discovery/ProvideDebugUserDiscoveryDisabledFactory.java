package me.mint.data.discovery;

import com.reactive.preferences.core.Preferences;
import com.reactive.preferences.core.ValueProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Delegates to provideDebugUserDiscoveryDisabled and caches nothing, so each get() makes a new
 * lookup of the debug_user_discovery_disabled preference.
 */
public final class ProvideDebugUserDiscoveryDisabledFactory implements Factory<ValueProvider<Boolean>> {
  private static final boolean $assertionsOff;
  private final DiscoveryModule module;
  private final Provider<Preferences> preferencesProvider;

  public ProvideDebugUserDiscoveryDisabledFactory(DiscoveryModule module, Provider<Preferences> preferencesProvider) {  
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
  public ValueProvider<Boolean> get() {  
    // Preferences is fetched from its provider on every call, not once at construction.
    ValueProvider<Boolean> result = module.provideDebugUserDiscoveryDisabled(preferencesProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ValueProvider<Boolean>> create(DiscoveryModule module, Provider<Preferences> preferencesProvider) {  
    return new ProvideDebugUserDiscoveryDisabledFactory(module, preferencesProvider);
  }

  static {
    // Always true, so neither constructor null check ever runs.
    $assertionsOff = true;
  }
}

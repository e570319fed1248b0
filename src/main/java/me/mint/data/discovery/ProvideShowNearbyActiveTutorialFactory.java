package me.mint.data.discovery;

import com.reactive.preferences.core.Preferences;
import com.reactive.preferences.core.ValueProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Delegates to provideShowNearbyActiveTutorial and caches nothing, so each get() makes a new
 * lookup of the showNearbyActiveTutorial preference.
 */
public final class ProvideShowNearbyActiveTutorialFactory implements Factory<ValueProvider<Boolean>> {
  private static final boolean $assertionsOff;
  private final DiscoveryModule module;
  private final Provider<Preferences> preferencesProvider;

  public ProvideShowNearbyActiveTutorialFactory(DiscoveryModule module, Provider<Preferences> preferencesProvider) {  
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
    ValueProvider<Boolean> result = module.provideShowNearbyActiveTutorial(preferencesProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ValueProvider<Boolean>> create(DiscoveryModule module, Provider<Preferences> preferencesProvider) {  
    return new ProvideShowNearbyActiveTutorialFactory(module, preferencesProvider);
  }

  static {
    // Always true, so neither constructor null check ever runs.
    $assertionsOff = true;
  }
}

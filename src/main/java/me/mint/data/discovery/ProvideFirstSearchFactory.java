/*
 * A Dagger factory for ObservableValue<String> whose get() calls
 * DiscoveryModule.provideFirstSearchKey. Each call returns a new holder starting with the string
 * first_search.
 */
package me.mint.data.discovery;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class ProvideFirstSearchFactory implements Factory<ObservableValue<String>> {
  private static final boolean $assertionsOff;
  private final DiscoveryModule module;

  public ProvideFirstSearchFactory(DiscoveryModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public ObservableValue<String> get() {  
    ObservableValue<String> result = module.provideFirstSearchKey();
    // A null module result is turned into NullPointerException instead of being returned.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creation point that only wraps the module.
   */
  public static Factory<ObservableValue<String>> create(DiscoveryModule module) {  
    return new ProvideFirstSearchFactory(module);
  }

  static {
    $assertionsOff = true;
  }
}

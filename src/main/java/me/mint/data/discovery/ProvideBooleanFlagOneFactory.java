/*
 * A Dagger factory whose get() calls DiscoveryModule.provideFlagFalseOne. Each call yields a
 * separate ObservableValue<Boolean> starting at false.
 */
package me.mint.data.discovery;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class ProvideBooleanFlagOneFactory implements Factory<ObservableValue<Boolean>> {
  private static final boolean $assertionsOff;
  private final DiscoveryModule module;

  public ProvideBooleanFlagOneFactory(DiscoveryModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public ObservableValue<Boolean> get() {  
    ObservableValue<Boolean> result = module.provideFlagFalseOne();
    // A null module result is turned into NullPointerException instead of being returned.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creation point; it builds a factory around the given module and nothing else.
   */
  public static Factory<ObservableValue<Boolean>> create(DiscoveryModule module) {  
    return new ProvideBooleanFlagOneFactory(module);
  }

  static {
    $assertionsOff = true;
  }
}

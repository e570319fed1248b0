/*
 * A Dagger factory for ObservableValue<Long> that calls DiscoveryModule.provideLastDiscoveryTime.
 * Every get() returns a separate holder starting at 0L.
 */
package me.mint.data.discovery;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class ProvideLongHolderFactory implements Factory<ObservableValue<Long>> {
  private static final boolean $assertionsOff;
  private final DiscoveryModule module;

  public ProvideLongHolderFactory(DiscoveryModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public ObservableValue<Long> get() {  
    ObservableValue<Long> result = module.provideLastDiscoveryTime();
    // A null from the module becomes a NullPointerException here, so callers never receive null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creation point; it wraps the module in a new factory.
   */
  public static Factory<ObservableValue<Long>> create(DiscoveryModule module) {  
    return new ProvideLongHolderFactory(module);
  }

  static {
    $assertionsOff = true;
  }
}

/*
 * A Dagger factory for ObservableValue<String> that calls DiscoveryModule.provideEmptyStringOne.
 * Every get() returns a new holder built with the no-argument constructor.
 */
package me.mint.data.discovery;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class ProvideEmptyStringOneFactory implements Factory<ObservableValue<String>> {
  private static final boolean $assertionsOff;
  private final DiscoveryModule module;

  public ProvideEmptyStringOneFactory(DiscoveryModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public ObservableValue<String> get() {  
    ObservableValue<String> result = module.provideEmptyStringOne();
    // A null module result is turned into NullPointerException instead of being returned.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creation point; it only wraps the given module.
   */
  public static Factory<ObservableValue<String>> create(DiscoveryModule module) {  
    return new ProvideEmptyStringOneFactory(module);
  }

  static {
    $assertionsOff = true;
  }
}

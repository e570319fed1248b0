/*
 * Supplies an ObservableValue of Long through CoreModule.provideEmptyLongHolder, which takes no
 * arguments. A null holder leads to a NullPointerException.
 */
package me.mint.data.core;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class ProvideLongHolderFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideLongHolderFactory(CoreModule coreModule)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    module = coreModule;
  }
  
  public static Factory<ObservableValue<Long>> create(CoreModule coreModule)
  {
    return new ProvideLongHolderFactory(coreModule);
  }
  
  /**
   * Forwards to provideLongHolder. Each call asks the module again, so whether one holder is
   * shared is up to CoreModule.
   */
  @Override
  public Object get()
  {
    return provideLongHolder();
  }
  
  public ObservableValue<Long> provideLongHolder()
  {
    ObservableValue<Long> holder = module.provideEmptyLongHolder();
    // Enforces the non-null contract of the provided holder.
    if (holder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return holder;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
}

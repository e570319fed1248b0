/*
 * Supplies an ObservableValue wrapping an AtomicBoolean by calling
 * CoreModule.provideAtomicBooleanHolder, which takes no inputs. A null result is turned into a
 * NullPointerException.
 */
package me.mint.data.core;

import java.util.concurrent.atomic.AtomicBoolean;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class ProvideAtomicBooleanHolderFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideAtomicBooleanHolderFactory(CoreModule coreModule)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    module = coreModule;
  }
  
  public static Factory<ObservableValue<AtomicBoolean>> create(CoreModule coreModule)
  {
    return new ProvideAtomicBooleanHolderFactory(coreModule);
  }
  
  /**
   * Forwards to provideAtomicBooleanHolder. Each call goes back to the module, so whether callers
   * share one holder is decided by the module, not by this factory.
   */
  @Override
  public Object get()
  {
    return provideAtomicBooleanHolder();
  }
  
  public ObservableValue<AtomicBoolean> provideAtomicBooleanHolder()
  {
    ObservableValue<AtomicBoolean> holder = module.provideAtomicBooleanHolder();
    // Guards the non-null contract of the provided value.
    if (holder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return holder;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
}

/*
 * Supplies an Android Handler by calling CoreModule.provideMainHandler with no inputs, throwing a
 * NullPointerException if it returns null.
 */
package me.mint.data.core;

import android.os.Handler;

import dagger.internal.Factory;

public final class ProvideMainHandlerFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideMainHandlerFactory(CoreModule coreModule)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    module = coreModule;
  }
  
  public static Factory<Handler> create(CoreModule coreModule)
  {
    return new ProvideMainHandlerFactory(coreModule);
  }
  
  /**
   * Delegates to provideMainHandler. Each get asks the module again, so whether one Handler is
   * reused is decided by CoreModule.
   */
  @Override
  public Object get()
  {
    return provideMainHandler();
  }
  
  public Handler provideMainHandler()
  {
    Handler handler = module.provideMainHandler();
    // Enforces that an actual Handler reaches the injection site.
    if (handler == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return handler;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
}

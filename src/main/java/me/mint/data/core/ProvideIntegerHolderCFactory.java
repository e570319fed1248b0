/*
 * Produces an ObservableValue of Integer by passing the Application from applicationProvider to
 * CoreModule.provideScaledHeight. The returned holder passes through unchanged, and a null holder
 * raises a NullPointerException.
 */
package me.mint.data.core;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.mint.ObservableValue;

public final class ProvideIntegerHolderCFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideIntegerHolderCFactory(CoreModule coreModule, Provider<Application> applicationProvider)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    this.module = coreModule;
    if (!assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
  }
  
  public static Factory<ObservableValue<Integer>> create(CoreModule coreModule, Provider<Application> applicationProvider)
  {
    return new ProvideIntegerHolderCFactory(coreModule, applicationProvider);
  }
  
  /**
   * Bridges the raw Factory get to provideIntegerHolderC. Because no instance field keeps the
   * holder, repeated gets reach the module each time.
   */
  @Override
  public Object get()
  {
    return provideIntegerHolderC();
  }
  
  public ObservableValue<Integer> provideIntegerHolderC()
  {
    // The provider is consulted inside the call, so the Application is obtained only when a holder
    // is requested.
    ObservableValue<Integer> holder = module.provideScaledHeight(applicationProvider.get());
    // Null here is reported as a NullPointerException rather than handed to the caller.
    if (holder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return holder;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
  private final Provider<Application> applicationProvider;
}

/*
 * Produces an ObservableValue of Integer from CoreModule.provideBrowserPagerHeight, which takes
 * two inputs: the Application and the Resources. Both come from their own providers and are read
 * only when a holder is requested. A null holder leads to a NullPointerException.
 */
package me.mint.data.core;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.mint.ObservableValue;

public final class ProvideResourceIntegerHolderFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  /**
   * Both providers are stored unchanged alongside the module. Construction triggers no lookups.
   */
  public ProvideResourceIntegerHolderFactory(CoreModule coreModule, Provider<Application> applicationProvider, Provider<Resources> resourcesProvider)
  {
    if (!assertionsOff && coreModule == null) {
      throw new AssertionError();
    }
    this.module = coreModule;
    if (!assertionsOff && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
    if (!assertionsOff && resourcesProvider == null) {
      throw new AssertionError();
    }
    this.resourcesProvider = resourcesProvider;
  }
  
  public static Factory<ObservableValue<Integer>> create(CoreModule coreModule, Provider<Application> applicationProvider, Provider<Resources> resourcesProvider)
  {
    return new ProvideResourceIntegerHolderFactory(coreModule, applicationProvider, resourcesProvider);
  }
  
  /**
   * Forwards to provideResourceIntegerHolder. Each call performs both provider lookups and one
   * module call.
   */
  @Override
  public Object get()
  {
    return provideResourceIntegerHolder();
  }
  
  public ObservableValue<Integer> provideResourceIntegerHolder()
  {
    // Java evaluates arguments left to right, so applicationProvider.get() runs before
    // resourcesProvider.get(). If the first throws, the second is never reached.
    ObservableValue<Integer> holder = module.provideBrowserPagerHeight(applicationProvider.get(), resourcesProvider.get());
    // A null holder is turned into a NullPointerException rather than returned.
    if (holder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return holder;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
  private final Provider<Application> applicationProvider;
  /**
   * Supplies the Resources argument, fetched on every provide call.
   */
  private final Provider<Resources> resourcesProvider;
}

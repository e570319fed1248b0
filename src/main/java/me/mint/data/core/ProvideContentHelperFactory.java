/*
 * Provides the support library's LocalBroadcastManager by giving the Application from
 * applicationProvider to CoreModule.provideLocalBroadcastManager. The factory keeps only the
 * module and the provider and holds no result between calls.
 */
package me.mint.data.core;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideContentHelperFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideContentHelperFactory(CoreModule coreModule, Provider<Application> applicationProvider)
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
  
  public static Factory<android.support.v4.content.LocalBroadcastManager> create(CoreModule coreModule, Provider<Application> applicationProvider)
  {
    return new ProvideContentHelperFactory(coreModule, applicationProvider);
  }
  
  /**
   * Forwards to provideContentHelper, the typed form of this call, so both routes return the same
   * kind of object.
   */
  @Override
  public Object get()
  {
    return provideContentHelper();
  }
  
  public android.support.v4.content.LocalBroadcastManager provideContentHelper()
  {
    // The Application is read from the provider each time, before the module builds or returns the
    // manager.
    android.support.v4.content.LocalBroadcastManager helper = module.provideLocalBroadcastManager(applicationProvider.get());
    // Rejects a null manager with a NullPointerException that carries a fixed message.
    if (helper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return helper;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
  private final Provider<Application> applicationProvider;
}

/*
 * Hands a SyncManager to the injection graph. It pulls the Application from its provider, passes
 * it to CoreModule.provideMintAppSession and rejects a null result. Callers build it with create
 * or the constructor, then call get or provideAppConfig.
 */
package me.mint.data.core;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.mint.SyncManager;

public final class ProvideAppConfigFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideAppConfigFactory(CoreModule coreModule, Provider<Application> applicationProvider)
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
  
  public static Factory<SyncManager> create(CoreModule coreModule, Provider<Application> applicationProvider)
  {
    return new ProvideAppConfigFactory(coreModule, applicationProvider);
  }
  
  /**
   * This is the untyped entry point of the Factory interface. It forwards to provideAppConfig, so
   * each call asks the module again and nothing is cached here.
   */
  @Override
  public Object get()
  {
    return provideAppConfig();
  }
  
  public SyncManager provideAppConfig()
  {
    // The provider is queried on every call, right before the module method runs.
    SyncManager syncManager = module.provideMintAppSession(applicationProvider.get());
    // A null from the module fails here with a NullPointerException instead of being injected.
    if (syncManager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return syncManager;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
  private final Provider<Application> applicationProvider;
}

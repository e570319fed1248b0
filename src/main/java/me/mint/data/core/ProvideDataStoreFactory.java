/*
 * Yields a LogRecorder by handing the Application from applicationProvider to
 * CoreModule.provideAppContextHolder and refusing a null return. Its only state is the module and
 * the provider set in the constructor.
 */
package me.mint.data.core;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideDataStoreFactory
  implements Factory
{
  static
  {
    assertionsOff = true;
  }
  
  public ProvideDataStoreFactory(CoreModule coreModule, Provider<Application> applicationProvider)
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
  
  public static Factory<LogRecorder> create(CoreModule coreModule, Provider<Application> applicationProvider)
  {
    return new ProvideDataStoreFactory(coreModule, applicationProvider);
  }
  
  /**
   * Raw-typed get that returns provideDataStore's result. Every call reaches the module again.
   */
  @Override
  public Object get()
  {
    return provideDataStore();
  }
  
  public LogRecorder provideDataStore()
  {
    // The Application is fetched per call, so the module always sees the provider's current value.
    LogRecorder recorder = module.provideAppContextHolder(applicationProvider.get());
    // A null is turned into a NullPointerException so the graph never injects it.
    if (recorder == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return recorder;
  }
  
  private static final boolean assertionsOff;
  private final CoreModule module;
  private final Provider<Application> applicationProvider;
}
